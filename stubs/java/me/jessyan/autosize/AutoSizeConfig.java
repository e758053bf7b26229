// Stand-in for AndroidAutoSize (me.jessyan:autosize, not served): keeps the design size the app's layouts were
// drawn for. Screens are not rescaled here: Robolectric's display is used as it is.
package me.jessyan.autosize;

public class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private int designWidthInDp;
    private int designHeightInDp;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setDesignWidthInDp(int width) {
        if (width <= 0) throw new IllegalArgumentException("design width must be > 0");
        designWidthInDp = width;
        return this;
    }

    public AutoSizeConfig setDesignHeightInDp(int height) {
        if (height <= 0) throw new IllegalArgumentException("design height must be > 0");
        designHeightInDp = height;
        return this;
    }

    public int getDesignWidthInDp() {
        return designWidthInDp;
    }

    public int getDesignHeightInDp() {
        return designHeightInDp;
    }
}

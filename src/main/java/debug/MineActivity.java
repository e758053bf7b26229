/*
 * Debug activity that only shows the activity_mine layout, with no further setup.
 */
package debug;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.minemodule.R;

public class MineActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
    }
}

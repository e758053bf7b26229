package com.example.messagemodule;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.messagemodule.ui.ConversationActivity;
import com.google.gson.JsonObject;
import com.renvavan.patient.testing.AppTest;
import com.renvavan.patient.ui.activities.MainActivity;
import com.talsara.rn.rncommon.ui.RNActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import backend.Messages;

/** The 消息 tab and the chats it opens, as a logged-in patient reaches them. */
abstract class MessagesTest extends AppTest {
    protected MainActivity main;

    /** The device's media player opens any address it is given (a one-minute clip). */
    @Before
    public void mediaPlayer() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    /** Logs in and taps the 消息 tab; its conversation list. */
    protected RecyclerView messagesTab() {
        main = loginAsSeededPatient();
        ((ViewGroup) main.commontab.getChildAt(0)).getChildAt(1).performClick();
        idle();
        return main.findViewById(R.id.conversation_list);
    }

    /** Taps the conversation row titled name in the 消息 tab; the chat it opens. */
    protected ConversationActivity openChat(String name) {
        RecyclerView list = messagesTab();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = item(list, i);
            if (name.equals(((TextView) row.findViewById(R.id.conversationName)).getText().toString())) {
                row.performClick();
                return nextStartedActivity();
            }
        }
        throw new AssertionError("no conversation " + name);
    }

    /** The item view at position, scrolled into view. */
    protected View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("item " + position, holder);
        return holder.itemView;
    }

    /** The newest chat item showing text (scrolled into view), or null. */
    protected View chatItem(Activity chat, String text) {
        return chatItem(chat, row -> shown(row, text) != null);
    }

    /** The newest chat item showing the view id, or null. */
    protected View chatItem(Activity chat, int id) {
        return chatItem(chat, row -> row.findViewById(id) != null && row.findViewById(id).isShown());
    }

    private View chatItem(Activity chat, Predicate<View> match) {
        RecyclerView list = chat.findViewById(R.id.conversation_message);
        for (int i = list.getAdapter().getItemCount() - 1; i >= 0; i--) {
            View row = item(list, i);
            if (match.test(row)) {
                return row;
            }
        }
        return null;
    }

    /** Taps the health news row of the 消息 tab and follows it to its React Native page (RNMyUsers/HealthConsult). */
    protected Activity healthConsultPage() {
        messagesTab();
        click(main.findViewById(R.id.health_msg_layout));
        while (!(current() instanceof RNActivity)) {
            nextStartedActivity();
        }
        return current();
    }

    /** The React Native page's JavaScript calls a native action (KitRouterBridge.toNativeGeneralAction). */
    protected void nativeAction(Object... keysAndValues) {
        Map<String, Object> action = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            action.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        js("KitRouterBridge", "toNativeGeneralAction", action);
    }

    /** The next screen the app starts, not brought up. */
    protected Intent nextStarted() {
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The first shown TextView under root whose text contains text, or null. */
    protected static TextView shown(View root, String text) {
        return root == null || !root.isShown() ? null : textView(root, t -> t.contains(text));
    }

    /** The first view of the type under root, or null. */
    protected static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = first(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static TextView shown(Activity a, String text) {
        return shown(a.getWindow().getDecorView(), text);
    }

    /** The text of the last toast, shown with its own view (the app's ToastUtils) or as plain text. */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView text = first(toast.getView(), TextView.class);
        return text == null ? null : text.getText().toString();
    }

    protected void click(View v) {
        assertNotNull(v);
        v.performClick();
        idle();
    }

    /** The doctor's side: the backend records the doctor's message and the IM delivers it. */
    protected void doctorSends(int chargesListId, String msgType, String contentOrEvent, String customExt) throws Exception {
        JsonObject r = new JsonObject();
        r.addProperty("chargesListId", chargesListId);
        r.addProperty("msgType", msgType);
        r.addProperty("custom".equals(msgType) ? "customEvent" : "content", contentOrEvent);
        r.addProperty("customExt", customExt);
        r.addProperty("ext", "{\"chargesListId\":" + chargesListId + "}");
        Messages.fromDoctor(backend.store(), r);
        idle();
    }

    /** The React Native page the app opens next: its component and props (the started intent's extras). */
    protected String nextRnPage() {
        Bundle extras = nextStarted().getExtras();
        extras.keySet();
        return extras.toString();
    }

    /** The records the backend keeps for a consultation (its chat history). */
    protected String records(int chargesListId) {
        StringBuilder all = new StringBuilder();
        backend.store().array("imRecords").forEach(r -> {
            if (r.getAsJsonObject().get("chargesListId").getAsInt() == chargesListId) {
                all.append(r).append('\n');
            }
        });
        return all.toString();
    }

    /** The device's photo gallery (the MediaStore images the picker lists). */
    public static class Gallery extends ContentProvider {
        private static final List<String> PHOTOS = new ArrayList<>();

        static void add(Context context, String name) throws IOException {
            File file = new File(context.getCacheDir(), name);
            Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.RED);
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            PHOTOS.clear();
            PHOTOS.add(file.getAbsolutePath());
            Robolectric.setupContentProvider(Gallery.class, "media");
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            PHOTOS.forEach(p -> cursor.addRow(new Object[]{p}));
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}

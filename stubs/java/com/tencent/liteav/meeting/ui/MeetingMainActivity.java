// Stand-in for MeetingMainActivity of Tencent's TUIMeeting module (route /tui/MeetingMainActivity; demo source
// module, not published; the real one runs the TRTC engine). No audio, video or network: the logged-in IM user
// joins the room of meetingId and the screen keeps the room's state (who is in it, own microphone and camera).
package com.tencent.liteav.meeting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.liteav.login.TXUserModelManager;
import com.tencent.liteav.login.model.UserModel;
import com.tencent.liteav.meeting.ui.remote.RemoteUserListView;

import java.util.LinkedHashMap;
import java.util.Map;

@Route(path = "/tui/MeetingMainActivity")
public class MeetingMainActivity extends AppCompatActivity {
    private final Map<String, boolean[]> users = new LinkedHashMap<>();
    private String self;
    private RemoteUserListView userList;
    private Button audio;
    private Button video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int meetingId = getIntent().getIntExtra("meetingId", 0);
        UserModel model = TXUserModelManager.getInstance().getUserModel();
        if (model == null || meetingId <= 0) {
            Toast.makeText(this, model == null ? "未登录，无法进入会议" : "会议不存在", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        self = TextUtils.isEmpty(model.userName) ? model.userId : model.userName;
        users.put(self, new boolean[]{true, true});

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        MeetingHeadBarView headBar = new MeetingHeadBarView(this);
        headBar.setTitle("会议 " + meetingId);
        headBar.setOnExitClickListener(v -> finish());
        root.addView(headBar);
        userList = new RemoteUserListView(this);
        root.addView(userList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(this);
        audio = new Button(this);
        audio.setOnClickListener(v -> toggle(0));
        bar.addView(audio, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        video = new Button(this);
        video.setOnClickListener(v -> toggle(1));
        bar.addView(video, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(bar);
        setContentView(root);
        show();
    }

    private void toggle(int which) {
        boolean[] state = users.get(self);
        state[which] = !state[which];
        show();
    }

    private void show() {
        boolean[] state = users.get(self);
        audio.setText(state[0] ? "静音" : "解除静音");
        video.setText(state[1] ? "关闭摄像头" : "开启摄像头");
        userList.setUsers(users);
    }
}

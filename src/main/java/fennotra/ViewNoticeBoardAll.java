/*
 * Shows every notice from the local DatabaseManager in a ListView with NoticeAdapterforAll rows,
 * refreshing when a "datasaved" broadcast is received. Each load clears noticeList, walks the
 * cursor, builds Notice objects from columns 0 to 4 and then attaches a new adapter.
 * registerReceiver in onCreate and unregisterReceiver in onDestroy bracket the receiver's
 * lifetime.
 */
package fennotra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class ViewNoticeBoardAll extends AppCompatActivity {
    DatabaseManager mDatabase;
    ListView listView;
    List<Notice> noticeList;
    /**
     * This is the reload trigger, and any sender must use exactly this action string for this
     * screen to refresh.
     */
    public static final String DATA_SAVED_BROADCAST= "datasaved";
    private BroadcastReceiver broadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_notice_board_all);
        setTitle("Greenfield School - Notice Board");
        mDatabase = new DatabaseManager(this);
        noticeList = new ArrayList<>();
        listView = (ListView)findViewById(R.id.listViewnoticeAll);
        loadNoticeFromLocalDatabase();
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadNoticeFromLocalDatabase();
            }
        };
        registerReceiver(broadcastReceiver,new IntentFilter(DATA_SAVED_BROADCAST));
    }
    private void loadNoticeFromLocalDatabase(){
        noticeList.clear();
        Cursor cursor = mDatabase.getAllNotices();
        // With an empty cursor the loop and the adapter swap are both skipped, and the only effect
        // is that the list is cleared.
        if (cursor.moveToFirst()) {
            do {
                noticeList.add(new Notice(
                        cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4)
                ));
            } while (cursor.moveToNext());
            // The adapter is rebuilt on every reload instead of being notified, so it starts from
            // the freshly filled list.
            NoticeAdapterforAll adapter = new NoticeAdapterforAll(ViewNoticeBoardAll.this, R.layout.noticeboard_row, noticeList, mDatabase);
            listView.setAdapter(adapter);
        }
        cursor.close();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * A public method taking a View is the signature an android:onClick layout handler requires.
     */
    public void homeevent(View view){
        startActivity(new Intent(this,MainActivity.class));
    }
}

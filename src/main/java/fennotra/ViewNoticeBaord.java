/*
 * Lists notices from the local DatabaseManager in a ListView with edit/delete rows and reloads
 * them whenever a "noticedatasaved" broadcast arrives. loadNoticeFromDatabase empties noticeList,
 * copies each cursor row into a Notice and installs a fresh NoticeAdapter. It runs once in
 * onCreate and again from the receiver, which is registered in onCreate and unregistered in
 * onDestroy, so those two calls must stay paired.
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

public class ViewNoticeBaord extends AppCompatActivity {
    DatabaseManager mDatabase;
    ListView listView;
    List<Notice> noticeList;
    /**
     * Broadcasts with this action string trigger a reload. It differs from ViewNoticeBoardAll's
     * "datasaved", so each screen responds to its own signal.
     */
    public static final String DATA_SAVED_BROADCAST= "noticedatasaved";
    private BroadcastReceiver broadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_notice_baord);
        mDatabase = new DatabaseManager(this);
        noticeList = new ArrayList<>();
        listView = (ListView)findViewById(R.id.listViewnotice);
        loadNoticeFromDatabase();
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadNoticeFromDatabase();
            }
        };
        registerReceiver(broadcastReceiver,new IntentFilter(DATA_SAVED_BROADCAST));
    }

    private  void loadNoticeFromDatabase(){
        noticeList.clear();
        Cursor cursor = mDatabase.getAllNotices();
           // A new adapter is created and set only when the cursor has at least one row.
           if (cursor.moveToFirst()) {
             do {
                 // Columns are read by position 0 to 4, so getAllNotices must return them in the
                 // order the Notice constructor expects: an int first, then four strings.
                 noticeList.add(new Notice(
                        cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4)
                    ));
                } while (cursor.moveToNext());
                NoticeAdapter adapter = new NoticeAdapter(this, R.layout.listlayout_notice_editdelete, noticeList, mDatabase);
                listView.setAdapter(adapter);
            }
           // Reached on both the empty and the non-empty path, so the cursor is closed either way.
           cursor.close();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    public void backevent(View view) {
        Intent starts = new Intent(this, AddNoticeBoard.class);
        startActivity(starts);
    }
}

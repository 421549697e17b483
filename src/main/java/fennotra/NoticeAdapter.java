/*
 * Shows notices in a list where each row can be edited or deleted in place. getView fills a row
 * and wires up its two buttons. updateNotice opens a dialog filled with the notice, checks its
 * three fields and saves them through DatabaseManager.updateNotice. deleteNotice asks for
 * confirmation and then deletes the row. After a write that succeeds, loadNoticeFromDatabaseAgain
 * refills the shared noticeList from getAllNotices and calls notifyDataSetChanged, so the rows
 * come from the database and not from edits to Notice objects.
 */
package fennotra;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class NoticeAdapter extends ArrayAdapter<Notice> {
    Context mCtx;
    int layoutRes;
    List<Notice> noticeList;

    DatabaseManager mDatabase;

    /**
     * The same list object goes to ArrayAdapter and into noticeList. Because
     * loadNoticeFromDatabaseAgain clears and refills that object, the superclass sees the new
     * contents.
     */
    public NoticeAdapter( Context mCtx, int layoutRes, List<Notice> noticeList, DatabaseManager mDatabase) {
        super(mCtx, layoutRes,noticeList);

        this.mCtx = mCtx;
        this.layoutRes = layoutRes;
        this.noticeList = noticeList;
        this.mDatabase = mDatabase;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // A new row is inflated on every call with no parent; convertView is not reused.
        View view = inflater.inflate(layoutRes, null);

        // Declared final so the two click listeners capture this row's notice.
        final Notice notice = noticeList.get(position);

        TextView textViewHeader = view.findViewById(R.id.textviewheader);
        TextView textViewContent = view.findViewById(R.id.textviewcontent);
        TextView textViewNoticeDate = view.findViewById(R.id.textviewdate);

        textViewHeader.setText(notice.getHeader());
        textViewContent.setText(notice.getContent());
        textViewNoticeDate.setText(notice.getNoticeDate());


        // Delete only opens the confirmation dialog; the row is removed from the database after
        // Yes is pressed.
        view.findViewById(R.id.buttondeletenotice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteNotice(notice);
            }
        });

        view.findViewById(R.id.buttonEditNotice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateNotice(notice);
            }
        });



        return view;
    }

    private void updateNotice(final Notice notice) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mCtx);

        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.dialogue_update_notice, null);
        builder.setView(view);

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        final EditText editNoticeHeader = view.findViewById(R.id.editTextNoticeHeader);
        final EditText editNoticeText = view.findViewById(R.id.editTextNoticeContent);
        final EditText editNoticeDate = view.findViewById(R.id.editTextNoticeDate);

        editNoticeHeader.setText(notice.getHeader());
        editNoticeText.setText(notice.getContent());
        editNoticeDate.setText(notice.getNoticeDate());



        view.findViewById(R.id.buttonUpdateNotice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Input is trimmed, so blank text counts as empty. Fields are checked in the order
                // header, content, date; the first empty one gets an error and focus, and the
                // dialog stays open.
                String header = editNoticeHeader.getText().toString().trim();
                String content = editNoticeText.getText().toString().trim();
                String noticedate = editNoticeDate.getText().toString().trim();


                if (header.isEmpty()) {
                    editNoticeHeader.setError("Header can't be empty");
                    editNoticeHeader.requestFocus();
                    return;
                }

                if (content.isEmpty()) {
                    editNoticeText.setError("notice content can't be empty");
                    editNoticeText.requestFocus();
                    return;
                }
                if (noticedate.isEmpty()) {
                    editNoticeDate.setError("Date can't be empty");
                    editNoticeDate.requestFocus();
                    return;
                }
                // Uses the notice's id with the edited values. If the update returns false there
                // is no toast and no reload, but the dialog still closes below.
                if (mDatabase.updateNotice(notice.getId(), header, content,noticedate)) {
                    Toast.makeText(mCtx, "Notice Updated", Toast.LENGTH_SHORT).show();
                    loadNoticeFromDatabaseAgain();
                }

                // Closes after any save attempt that passed validation, whether or not the
                // database update succeeded.
                alertDialog.dismiss();
            }
        });


    }

    /**
     * Builds a Yes/Cancel confirmation dialog; only Yes touches the database.
     */
    private void deleteNotice(final Notice notice) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mCtx);
        builder.setTitle("Are you sure?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The list is reloaded only when the delete reports success; otherwise the row
                // stays on screen.
                if (mDatabase.deleteNotice(notice.getId())) {
                    loadNoticeFromDatabaseAgain();
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void loadNoticeFromDatabaseAgain() {
        // Columns 0 to 4 map to id, header, content, date and status, in Notice's constructor
        // order.
        Cursor cursor = mDatabase.getAllNotices();

        // Cleared before reading, so a query with no rows leaves the list empty.
        noticeList.clear();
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
        }
        cursor.close();
        // Tells the ListView to ask for rows again from the refilled list.
        notifyDataSetChanged();
    }

}

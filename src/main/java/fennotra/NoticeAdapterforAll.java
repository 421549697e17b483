/*
 * A read-only notice list adapter: each row shows a notice's header, content and date in this
 * layout's own text view ids. It has no buttons and makes no database calls.
 */
package fennotra;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class NoticeAdapterforAll extends ArrayAdapter<Notice> {
    Context mCtx;
    int layoutRes;
    List<Notice> noticeList;

    DatabaseManager mDatabase;

    public NoticeAdapterforAll(Context mCtx, int layoutRes, List<Notice> noticeList, DatabaseManager mDatabase) {
        super(mCtx, layoutRes, noticeList);

        this.mCtx = mCtx;
        this.layoutRes = layoutRes;
        this.noticeList = noticeList;
        this.mDatabase = mDatabase;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // A new row is inflated on every call with no parent, and convertView is not reused; the
        // layout must contain the three ids looked up below.
        View view = inflater.inflate(layoutRes, null);

        // Position must lie in 0..size-1 of the shared list, or List.get throws.
        final Notice notice = noticeList.get(position);

        TextView textViewHeader = view.findViewById(R.id.textviewnoticeheaderall);
        TextView textViewContent = view.findViewById(R.id.textviewnoticecontentall);
        TextView textViewNoticeDate = view.findViewById(R.id.textviewdateall);

        textViewHeader.setText(notice.getHeader());
        textViewContent.setText(notice.getContent());
        textViewNoticeDate.setText(notice.getNoticeDate());


        return view;
    }

}

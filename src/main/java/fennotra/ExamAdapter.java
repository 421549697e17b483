/*
 * Binds ExamEntry objects to rows inflated from the examrow layout. Each row shows three text
 * views: date, day and subject. It keeps the caller's list reference, so the caller's later
 * changes appear after a notify call.
 */
package fennotra;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class ExamAdapter  extends RecyclerView.Adapter<ExamAdapter.ViewHolder> {

    private Context context;
    private List<ExamEntry> list;


    public ExamAdapter(Context context, List<ExamEntry> list) {
        this.context= context;
        this.list = list;
    }

    @Override
    public ExamAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.examrow, parent, false);
        ExamAdapter.ViewHolder holder=new ExamAdapter.ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(ExamAdapter.ViewHolder holder,int position) {
        // All three values are plain strings copied as they are; no formatting happens here. A
        // null field shows as an empty text view.
        ExamEntry examEntry = list.get(position);
        holder.examDate.setText(examEntry.getExamDate());
        holder.examday.setText(examEntry.getExamDay());
        holder.examsubject.setText(examEntry.getSubject());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView examDate;
        public TextView examday;
        public TextView examsubject;
        public ViewHolder(View itemView)
        {
            super(itemView);
            examDate=(TextView) itemView.findViewById(R.id.examdate);
            examday=(TextView)itemView.findViewById(R.id.examday);
            examsubject=(TextView)itemView.findViewById(R.id.examsubject);

        }
    }

}

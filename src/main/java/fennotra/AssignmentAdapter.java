/*
 * Shows a list of assignment objects in a RecyclerView, one assignmentrow layout per item. Each
 * row shows the assignment header and the subject name. The adapter keeps the caller's list itself
 * rather than a copy, so later changes to that list show up only after the caller notifies the
 * adapter.
 */
package fennotra;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class AssignmentAdapter extends RecyclerView.Adapter<AssignmentAdapter.ViewHolder> {

    /**
     * The same List instance the caller passed in; it is not copied.
     */
    private List<assignment> list;
    private Context context;

    public AssignmentAdapter(Context context,List<assignment> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passes false for attachToRoot because RecyclerView adds the row view to the parent
        // itself.
        View view = inflater.inflate(R.layout.assignmentrow,parent,false);

        ViewHolder vh = new ViewHolder(view);

        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Recycled holders are overwritten with the item at this position, so both text views are
        // set on every bind.
        assignment asn = list.get(position);
        holder.textheader.setText(asn.getAssignmentheader());
        holder.textSubject.setText(asn.getSubjectname());
    }

    @Override
    public int getItemCount() {
        // The row count follows the current size of the shared list.
        return list.size();
    }

    /**
     * Looks up the two text views once per row view, so binding does not repeat the findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textheader;
        public TextView textSubject;
        public ViewHolder(View itemView) {
            super(itemView);
            textheader = (TextView) itemView.findViewById(R.id.assignheader);
            textSubject = (TextView) itemView.findViewById(R.id.subjectname);
        }
    }
}

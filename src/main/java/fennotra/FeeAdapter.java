/*
 * Binds FeeEntry objects to rows inflated from the feerow layout. Each row fills four text views
 * with date, term, detail and amount. It keeps the caller's list reference, so the caller's later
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

public class FeeAdapter extends RecyclerView.Adapter<FeeAdapter.ViewHolder> {

    private Context context;
    private List<FeeEntry> list;


    public FeeAdapter(Context context, List<FeeEntry> list) {
        this.context= context;
        this.list = list;
    }

    @Override
    public FeeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.feerow, parent, false);
        FeeAdapter.ViewHolder holder=new FeeAdapter.ViewHolder(view);


        return holder;
    }

    @Override
    public void onBindViewHolder(FeeAdapter.ViewHolder holder,int position) {
        FeeEntry entry = list.get(position);
        holder.textFeeDate.setText(entry.getFeeDate());
        holder.textFeeTerm.setText(entry.getFeeTerm());
        holder.textFeeDetail.setText(entry.getFeeDetail());
        // FeeAmount is a String, so setText shows it as text. An int here would be taken as a
        // string resource id instead.
        holder.textFeeAmount.setText(entry.getFeeAmount());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder  {

        public TextView textFeeDate;
        public TextView textFeeTerm;
        public TextView textFeeDetail;
        public TextView textFeeAmount;


        public ViewHolder(View itemView)
        {
            super(itemView);
            textFeeDate=(TextView) itemView.findViewById(R.id.feedate);
            textFeeTerm=(TextView)itemView.findViewById(R.id.feeterm);
            textFeeDetail=(TextView)itemView.findViewById(R.id.feedetail);
            textFeeAmount=(TextView)itemView.findViewById(R.id.feeamount);

        }
    }

}

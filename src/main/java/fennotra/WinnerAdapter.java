/*
 * Binds WinnerEntry objects to winnerrow views in a RecyclerView, showing the description, the
 * formatted position text and a medal image. onCreateViewHolder inflates a row and caches its
 * views in a ViewHolder. onBindViewHolder fills them for one position and picks the medal from the
 * position text. The list belongs to the caller, which must call a notify method after changing
 * it.
 */
package fennotra;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class WinnerAdapter extends RecyclerView.Adapter<WinnerAdapter.ViewHolder> {
    private List<WinnerEntry> list;
    private Context context;
    public WinnerAdapter(Context context, List<WinnerEntry> list) {
        this.context = context;
        this.list = list;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.winnerrow, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getWinPosition must be non-null here because contains is called on it. Entries filled
        // through setWinPosition never are null, since even a null input becomes "Won : null
        // prize".
        final WinnerEntry winnerEntry = list.get(position);
        holder.textTitle.setText(winnerEntry.getWinnerDesc());
        holder.textPos.setText(winnerEntry.getWinPosition());
        // This is a substring match on the formatted text, e.g. "Won : First prize" picks gold.
        // Text containing none of the three words shows no medal.
        if (winnerEntry.getWinPosition().contains("First")) {
            holder.imgmedal.setImageResource(R.drawable.goldmedal);
        }
        else if (winnerEntry.getWinPosition().contains("Second")){
            holder.imgmedal.setImageResource(R.drawable.silvermedal);
        }
        else if(winnerEntry.getWinPosition().contains("Third")){
            holder.imgmedal.setImageResource(R.drawable.bronzemedal);
        }
        else {
            // Holders are recycled, so clearing the image here keeps a medal left over from a
            // previous row off a row that has none.
            holder.imgmedal.setImageDrawable(null);
        }
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textTitle,textPos;
        public ImageView  imgmedal;
        public ViewHolder(View itemView) {
            super(itemView);
            textTitle = (TextView) itemView.findViewById(R.id.windesc);
            textPos =(TextView)itemView.findViewById(R.id.winposition);
            imgmedal = (ImageView) itemView.findViewById(R.id.imagemedal);
        }
    }
}

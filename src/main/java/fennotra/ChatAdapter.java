/*
 * Displays a list of ChatEntry messages in a RecyclerView using two row layouts. getItemViewType
 * sends each message to the sent or received style according to the start of its origin.
 * onCreateViewHolder inflates the matching row and creates its holder, and onBindViewHolder casts
 * the holder back and fills in the text, date and origin. The list is held by reference, so
 * callers that change it must notify the adapter.
 */
package fennotra;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ChatEntry> list;
    /**
     * These two constants link getItemViewType, onCreateViewHolder and onBindViewHolder. Each type
     * value must pick the same layout and holder class in both places.
     */
    private static final int VIEW_TYPE_MESSAGE_SENT = 1;
    private static final int VIEW_TYPE_MESSAGE_RECEIVED = 2;

    public ChatAdapter(Context context, List<ChatEntry> arrayList){
        this.context = context;
        this.list = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        if (viewType == VIEW_TYPE_MESSAGE_SENT) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chatsendrow, parent, false);
            return new SentMessageHolder(view);
        } else if (viewType == VIEW_TYPE_MESSAGE_RECEIVED) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chatreceiverow, parent, false);
            return new ReceivedMessageHolder(view);
        }
        // getItemViewType returns only 1 or 2, so this null is reached only for a view type that
        // no position produces.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ChatEntry chatentry = list.get(position);
        // Switching on the holder's own type guarantees that the cast matches the class created
        // for it in onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_MESSAGE_SENT:
                ((SentMessageHolder) holder).bind(chatentry);
                break;
            case VIEW_TYPE_MESSAGE_RECEIVED:
                ((ReceivedMessageHolder) holder).bind(chatentry);

        }
    }


    @Override
    public int getItemViewType(int position) {
        ChatEntry message = list.get(position);
        // The origin must be non-null and at least three characters long, or substring throws. The
        // match is case-sensitive: "Teacher A" is sent, while "teacher A" is received.
        if (message.getChatOrigin().substring(0,3).equals("Tea")) {
            // Messages whose origin starts with "Tea" are shown as sent
            return VIEW_TYPE_MESSAGE_SENT;
        }
        else{
            // All other messages are shown as received
            return VIEW_TYPE_MESSAGE_RECEIVED;
        }
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the views of the chatsendrow layout, looked up once per holder and reused for each
     * message bound to it.
     */
    private class SentMessageHolder extends RecyclerView.ViewHolder {
        TextView sendmessageText, sendtimeText, sendname;

        SentMessageHolder(View itemView) {
            super(itemView);

            sendmessageText = (TextView) itemView.findViewById(R.id.chatsenddesc);
            sendtimeText = (TextView) itemView.findViewById(R.id.chatdate);
            sendname  = (TextView) itemView.findViewById(R.id.chatorigin);
        }

        void bind(ChatEntry message) {
            sendmessageText.setText(message.getChatDesc());
            sendtimeText.setText(message.getDDate());
            sendname.setText(message.getChatOrigin());
        }
    }

    /**
     * The received counterpart of SentMessageHolder, built on the chatreceiverow layout's ids.
     */
    private class ReceivedMessageHolder extends RecyclerView.ViewHolder {
        TextView recvmessageText, recvtimetext , recvnameText;

        ReceivedMessageHolder(View itemView) {
            super(itemView);

            recvmessageText = (TextView) itemView.findViewById(R.id.chatrecvdesc);
            recvtimetext = (TextView) itemView.findViewById(R.id.chatrecvdate);
            recvnameText = (TextView) itemView.findViewById(R.id.chatrecvorigin);
        }

        void bind(ChatEntry message) {
            recvmessageText.setText(message.getChatDesc());
            recvtimetext.setText(message.getDDate());
            recvnameText.setText(message.getChatOrigin());
        }
    }
}

/*
 * Adapts a list of calendarEntry objects into rows for a ListView. getCount and getItem read
 * straight from the list given to the constructor. getView builds each row by filling the title
 * and subtitle and choosing an icon drawable from the entry's image key. The list is kept by
 * reference, not copied, so the adapter shows whatever the caller's list holds when the ListView
 * asks for rows.
 */
package fennotra;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class MyListView extends BaseAdapter {
    //this context we will use to inflate the layout
    private Context context;

    //we will storing all the calendar entries in list
    private List<calendarEntry> calendarEntryList;



    //creating the constructor
    public MyListView(Context context, List<calendarEntry> calendarEntryList) {
        // The context is used only to get a LayoutInflater in getView; the list reference is
        // shared with the caller.
        this.context = context;
        this.calendarEntryList = calendarEntryList;
    }

    /**
     * Returns the calendarEntry itself; position must lie in 0..getCount()-1, or List.get throws
     * IndexOutOfBoundsException.
     */
    @Override
    public Object getItem(int position) {
        //getting the entry of the specified position
        return calendarEntryList.get(position);
    }

    /**
     * Every row reports the same id, 0, so item ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        //will return 0 for now
        return 0;
    }

    /**
     * The size of the shared list at call time; an empty list gives 0 and no rows are requested.
     */
    @Override
    public int getCount() {
        //it will return us the size of the list aka the count
        return calendarEntryList .size();
    }

    /**
     * Builds a new row on each call: convertView is never reused, and the layout is inflated with
     * no parent, so the returned view is not yet attached to anything.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //getting the layoutinflater
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        //getting the view
        View view = layoutInflater.inflate(R.layout.mycalendarlistview, null, true);

        //getting the textview of the list view
        TextView listViewItemName = (TextView) view.findViewById(R.id.title);

        //getting the imageview of the list view
        ImageView listViewItemImage = (ImageView) view.findViewById(R.id.icon);

        //getting the subtitle textview of the list view
        TextView listViewItemSubTitle = (TextView) view.findViewById(R.id.subtitle);

        //getting the particular item of list view by índice
        final calendarEntry calendarEntry  = calendarEntryList.get(position);

        //adding the default content on it
        listViewItemName .setText(calendarEntry .getTitle());

        // The image key is compared with the words "one" to "thirtyone", and the first match picks
        // the drawable. For example, "twelve" selects R.drawable.twelve, while "12" or any other
        // unmatched key leaves the icon as the inflated layout sets it. A null key throws
        // NullPointerException at the first equals.
        String ImageURL = calendarEntry.getImgURL();
        if (ImageURL.equals("one")) {
            listViewItemImage.setImageResource(R.drawable.iconone);
        }else if (ImageURL.equals("two")) {
            listViewItemImage.setImageResource(R.drawable.icontwo);
        }else  if (ImageURL.equals("three")) {
            listViewItemImage.setImageResource(R.drawable.three);
        }else  if (ImageURL.equals("four")) {
            listViewItemImage.setImageResource(R.drawable.four);
        }else  if (ImageURL.equals("five")) {
            listViewItemImage.setImageResource(R.drawable.five);
        }else  if (ImageURL.equals("six")) {
            listViewItemImage.setImageResource(R.drawable.six);
        }else  if (ImageURL.equals("seven")) {
            listViewItemImage.setImageResource(R.drawable.seven);
        }else  if (ImageURL.equals("eight")) {
            listViewItemImage.setImageResource(R.drawable.eight);
        }else  if (ImageURL.equals("nine")) {
            listViewItemImage.setImageResource(R.drawable.nine);
        }else  if (ImageURL.equals("ten")) {
            listViewItemImage.setImageResource(R.drawable.ten);
        }else  if (ImageURL.equals("eleven")) {
            listViewItemImage.setImageResource(R.drawable.eleven);
        }else  if (ImageURL.equals("twelve")) {
            listViewItemImage.setImageResource(R.drawable.twelve);
        }else  if (ImageURL.equals("thirteen")) {
            listViewItemImage.setImageResource(R.drawable.thirteen);
        }else  if (ImageURL.equals("fourteen")) {
            listViewItemImage.setImageResource(R.drawable.fourteen);
        }else  if (ImageURL.equals("fifteen")) {
            listViewItemImage.setImageResource(R.drawable.fifteen);
        }else  if (ImageURL.equals("sixteen")) {
            listViewItemImage.setImageResource(R.drawable.sixteen);
        }else  if (ImageURL.equals("seventeen")) {
            listViewItemImage.setImageResource(R.drawable.seventeen);
        }else  if (ImageURL.equals("eighteen")) {
            listViewItemImage.setImageResource(R.drawable.eighteenteen);
        }else  if (ImageURL.equals("nineteen")) {
            listViewItemImage.setImageResource(R.drawable.nineteen);
        }else  if (ImageURL.equals("twenty")) {
            listViewItemImage.setImageResource(R.drawable.twenty);
        }else  if (ImageURL.equals("twentyone")) {
            listViewItemImage.setImageResource(R.drawable.twentyone);
        }else  if (ImageURL.equals("twentytwo")) {
            listViewItemImage.setImageResource(R.drawable.twentytwo);
        }else  if (ImageURL.equals("twentythree")) {
            listViewItemImage.setImageResource(R.drawable.twentythree);
        }else  if (ImageURL.equals("twentyfour")) {
            listViewItemImage.setImageResource(R.drawable.twentyfour);
        }else  if (ImageURL.equals("twentyfive")) {
            listViewItemImage.setImageResource(R.drawable.twentyfive);
        }else  if (ImageURL.equals("twentysix")) {
            listViewItemImage.setImageResource(R.drawable.twentysix);
        }else  if (ImageURL.equals("twentyseven")) {
            listViewItemImage.setImageResource(R.drawable.twentyseven);
        }else  if (ImageURL.equals("twentyeight")) {
            listViewItemImage.setImageResource(R.drawable.twentyeight);
        }else  if (ImageURL.equals("twentynine")) {
            listViewItemImage.setImageResource(R.drawable.twentynine);
        }else  if (ImageURL.equals("thirty")) {
            listViewItemImage.setImageResource(R.drawable.thirty);
        }else  if (ImageURL.equals("thirtyone")) {
            listViewItemImage.setImageResource(R.drawable.thirtyone);
        }

        // The subtitle is set last, after the icon choice, from the same entry fetched by
        // position.
        listViewItemSubTitle.setText(calendarEntry .getSubTitle());
        return view;
    }
}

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
        this.context = context;
        this.calendarEntryList = calendarEntryList;
    }

    @Override
    public Object getItem(int position) {
        //getting the entry of the specified position
        return calendarEntryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        //will return 0 for now
        return 0;
    }

    @Override
    public int getCount() {
        //it will return us the size of the list aka the count
        return calendarEntryList .size();
    }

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

        String ImageURL = calendarEntry.getImgURL();
        int img;
        if (ImageURL.equals("one")) {
            img = R.drawable.iconone;
            listViewItemImage.setImageResource(img);
        }else if (ImageURL.equals("two")) {
            img = R.drawable.icontwo;
            listViewItemImage.setImageResource(img);
        }else  if (ImageURL.equals("three")) {
            img = R.drawable.three;
            listViewItemImage.setImageResource(img);
        }else  if (ImageURL.equals("four")) {
            img = R.drawable.four;
            listViewItemImage.setImageResource(img);
        }else  if (ImageURL.equals("five")) {
            img = R.drawable.five;
            listViewItemImage.setImageResource(img);
        }else  if (ImageURL.equals("six")) {
            img = R.drawable.six;
            listViewItemImage.setImageResource(img);
        }else  if (ImageURL.equals("seven")) {
            img = R.drawable.seven;
            listViewItemImage.setImageResource(img);
        }else  if (ImageURL.equals("eight")) {
            img = R.drawable.eight;
            listViewItemImage.setImageResource(img);
        }else  if (ImageURL.equals("nine")) {
            img = R.drawable.nine;
            listViewItemImage.setImageResource(img);
        }else  if (ImageURL.equals("ten")) {
            img = R.drawable.ten;
            listViewItemImage.setImageResource(img);
        }else  if (ImageURL.equals("eleven")) {
            img = R.drawable.eleven;
            listViewItemImage.setImageResource(img);
        }else  if (ImageURL.equals("twelve")) {
            img = R.drawable.twelve;
            listViewItemImage.setImageResource(img);
        }else  if (ImageURL.equals("thirteen")) {
            img = R.drawable.thirteen;
            listViewItemImage.setImageResource(img);
        }else  if (ImageURL.equals("fourteen")) {
            img = R.drawable.fourteen;
            listViewItemImage.setImageResource(img);
        }else  if (ImageURL.equals("fifteen")) {
            img = R.drawable.fifteen;
            listViewItemImage.setImageResource(img);
        }else  if (ImageURL.equals("sixteen")) {
            img = R.drawable.sixteen;
            listViewItemImage.setImageResource(img);
        }else  if (ImageURL.equals("seventeen")) {
            img = R.drawable.seventeen;
            listViewItemImage.setImageResource(img);
        }else  if (ImageURL.equals("eighteen")) {
            img = R.drawable.eighteenteen;
            listViewItemImage.setImageResource(img);
        }else  if (ImageURL.equals("nineteen")) {
            img = R.drawable.nineteen;
            listViewItemImage.setImageResource(img);
        }else  if (ImageURL.equals("twenty")) {
            img = R.drawable.twenty;
            listViewItemImage.setImageResource(img);
        }else  if (ImageURL.equals("twentyone")) {
            img = R.drawable.twentyone;
            listViewItemImage.setImageResource(img);
        }else  if (ImageURL.equals("twentytwo")) {
            img = R.drawable.twentytwo;
            listViewItemImage.setImageResource(img);
        }else  if (ImageURL.equals("twentythree")) {
            img = R.drawable.twentythree;
            listViewItemImage.setImageResource(img);
        }else  if (ImageURL.equals("twentyfour")) {
            img = R.drawable.twentyfour;
            listViewItemImage.setImageResource(img);
        }else  if (ImageURL.equals("twentyfive")) {
            img = R.drawable.twentyfive;
            listViewItemImage.setImageResource(img);
        }else  if (ImageURL.equals("twentysix")) {
            img = R.drawable.twentysix;
            listViewItemImage.setImageResource(img);
        }else  if (ImageURL.equals("twentyseven")) {
            img = R.drawable.twentyseven;
            listViewItemImage.setImageResource(img);
        }else  if (ImageURL.equals("twentyeight")) {
            img = R.drawable.twentyeight;
            listViewItemImage.setImageResource(img);
        }else  if (ImageURL.equals("twentynine")) {
            img = R.drawable.twentynine;
            listViewItemImage.setImageResource(img);
        }else  if (ImageURL.equals("thirty")) {
            img = R.drawable.thirty;
            listViewItemImage.setImageResource(img);
        }else  if (ImageURL.equals("thirtyone")) {
            img = R.drawable.thirtyone;
            listViewItemImage.setImageResource(img);
        }

        listViewItemSubTitle.setText(calendarEntry .getSubTitle());
        return view;
    }
}

/*
 * Shows the diary entries for the logged-in student's class. The class is read from the "Name"
 * preference, turned into a query parameter, and the entries fetched from the school API fill a
 * divided vertical list. getData runs once from onCreate and adds each returned entry to
 * diarylist, which the adapter shares. backevent opens studentHome.
 */
package fennotra;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassDiary extends AppCompatActivity {
    private RecyclerView mList;
    private List<DiaryEntry> diarylist;
    private RecyclerView.Adapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private DividerItemDecoration dividerItemDecoration;
    SharedPreferences pref;
    private String url;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_diary);
        setTitle("Example School - Class Diary");

        pref = getSharedPreferences("mypref", MODE_PRIVATE);
        // The "Name" preference must exist and contain a comma, because the class is taken from
        // the second comma-separated field. Otherwise split or indexing fails.
        String studdetails = pref.getString("Name", null);
        String studentclass = studdetails.split(",")[1];
        TextView diarystudentclass = (TextView)findViewById(R.id.diaryhead);
        diarystudentclass.setText(studentclass);

        // Removing all whitespace and then the first five characters turns "Class VII" into
        // "ClassVII" and then "VII". A leading space is removed as well, before the cut.
        studentclass = studentclass.replaceAll("\\s+","");
        studentclass = studentclass.substring(5);
        url="http://school.example/api/School/GetDiaryEntries?Classname=" + studentclass;


        mList = (RecyclerView)findViewById(R.id.mLists);
        diarylist = new ArrayList<>();
        adapter = new DiaryAdapter(getApplicationContext(),diarylist);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dividerItemDecoration = new DividerItemDecoration(mList.getContext(),linearLayoutManager.getOrientation());
        mList.setHasFixedSize(true);
        mList.setLayoutManager(linearLayoutManager);
        // The divider decoration must be added before entries arrive, so that every row is drawn
        // with it.
        mList.addItemDecoration(dividerItemDecoration);
        mList.setAdapter(adapter);
        getData();
    }
    private void getData(){
        final ProgressDialog loading = new ProgressDialog(this);

        loading.setMessage("Loading...");
        loading.show();
        JsonArrayRequest request = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Entries are appended in response order to the list the adapter was given, and
                // notifyDataSetChanged after the loop displays them.
                for(int i = 0; i < response.length(); i++){
                    try {
                        JSONObject object = response.getJSONObject(i);
                        DiaryEntry diaryentry = new DiaryEntry();
                        diaryentry.setDContent(object.getString("DiaryContent"));
                        diaryentry.setDDate(object.getString("DDate"));
                        diarylist.add(diaryentry);
                    } catch (JSONException e){
                        e.printStackTrace();
                        loading.dismiss();
                    }
                }
                adapter.notifyDataSetChanged();
                loading.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Volley", error.toString());
                loading.dismiss();

            }
        });
        VolleySingleton.getInstance(this).addToRequestQueue(request);

    }
    public void backevent(View view){
        Intent back = new Intent(ClassDiary.this, studentHome.class);
        startActivity(back);
    }
}

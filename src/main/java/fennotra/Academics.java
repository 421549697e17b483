/*
 * Shows one student's report card. The intent extras carry the admission number, name and class.
 * The class name picks one of four sections (Primary, Middle, Secondary, SSec), and onCreate
 * reveals and relabels the matching table in the layout. Choosing an exam in the spinner makes
 * onItemSelected build a request URL from the admission number, section and exam name and call
 * getData. getData fetches a JSON array over Volley and copies the first object's fields, keyed
 * Mark1 upward plus Remark, into that section's text views. studSec and exams are set in onCreate
 * and read by the listener and the response callback, so onCreate must finish first; cells holding
 * "Ab" are drawn red, and table colours are reset before each fill.
 */
package fennotra;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that is also its own spinner listener, so exam selections come back to onItemSelected
 * on this same instance; most view references kept in fields are looked up afresh inside each
 * response rather than once in onCreate.
 */
public class Academics extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * url is rebuilt on every selection and read by getData; studentclass first holds the extra as
     * shown and is then cut down to the bare class name; studSec ends up as Primary, Middle,
     * Secondary or SSec, or stays null for any other class name; selectedexam holds the URL-ready
     * exam name.
     */
    String url, studentname, studentclass, studSec, selectedexam;
    GridView markgview;
    TextView txtsname, txtsclass;
    /**
     * Labels for the spinner and the lookup table for onItemSelected, indexed by spinner position;
     * as an instance array it can be rewritten, and onCreate does so for Classes IX and X, leaving
     * one real entry and two empty strings.
     */
    String[] exams={"Term I","Term II","Term III"};
    ArrayList<String> marklist;
    /**
     * Mark cells shared by the Primary/Middle and Secondary code paths; the response handler
     * rebinds them to different view ids per section, so a field such as txtMark21 points at a
     * computer cell, a sosci cell or a secondary mark cell depending on studSec.
     */
    TextView textMark1,txtMark2,txtMark3,txtMark4,txtMark5,txtMark6,txtMark7,txtMark8,txtMark9,txtMark10;
    TextView txtMark11,txtMark12,txtMark13,txtMark14,txtMark15,txtMark16,txtMark17,txtMark18,txtMark19,txtMark20;
    TextView txtMark21,txtMark22,txtMark23,txtMark24,txtMark25,txtMark26,txtMark27,txtMark28,txtMark29,txtMark30;
    TextView txtMark31,txtMark32,txtMark33;
    /**
     * Total and grade cells numbered by subject position; totalsub6, totalsub7, gradesub6 and
     * gradesub7 are bound only for the Middle section.
     */
    TextView txtRemark,totalsub1,totalsub2,totalsub3,totalsub4,totalsub5,totalsub6,totalsub7,gradesub1,gradesub2;
    TextView gradesub3,gradesub4,gradesub5,gradesub6,gradesub7;

    /**
     * Cells of the SSec table, four per subject block (theory, practical, total, grade), in the
     * order the JSON fills them.
     */
    TextView txtssengt,txtssengp,txtssengtot,txtssenggr,txtssphyt,txtssphyp,txtssphytot,txtssphygr;
    TextView txtssacct,txtssaccp,txtssacctot,txtssaccgr,txtsschet,txtsschep,txtsschetot,txtsschegr;
    TextView txtssbstt,txtssbstp,txtssbsttot,txtssbstgr,txtssbiot,txtssbiop,txtssbiotot,txtssbiogr;
    TextView txtssecot,txtssecop,txtssecotot,txtssecogr,txtssmathst,txtssmathsp,txtssmathstot,txtssmathsgr;
    TextView txtsscompt,txtsscompp,txtsscomptot,txtsscompgr,txtssinfot,txtssinfop,txtssinfotot,txtssinfogr;
    /**
     * SSec extra cells filled from Mark41 to Mark43, without any Ab colouring.
     */
    TextView txtssWEx, txtssPhyEd, txtssGStud;

    /**
     * Secondary co-scholastic cells and teacher remark, filled from Mark36 to Mark39 and Remark.
     */
    TextView seccos1,seccos2,seccos3,seccos4,teachermrks;

    static final String[] subjects = new String[] {
            "English", "Maths", "Physics", "Malayalam", "Science"
    };

    /**
     * Admission number from the admissionnum extra; onItemSelected places it as is into the query
     * string.
     */
    String studnum;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_academics);

        setTitle("Lakeside - Student Report Card");
        // The extras admissionnum, studname and studclass come from the launching screen;
        // studclass is dereferenced a few steps below, so it must be present.
        studnum= getIntent().getStringExtra("admissionnum");
        // Spinner choices come from exams; its selection listener is attached only at the very end
        // of onCreate.
        Spinner spinner = (Spinner) findViewById(R.id.spinnerexam);
        // The adapter is built over the exams field itself, the same array onItemSelected indexes,
        // so spinner positions 0 to 2 map straight to exams[0] to exams[2].
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_spinner_dropdown_item, exams);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerArrayAdapter);

        studentname= getIntent().getStringExtra("studname");
        txtsname= (TextView) findViewById(R.id.txtsname);
        txtsname.setText(studentname);

        studentclass= getIntent().getStringExtra("studclass");
        txtsclass= (TextView) findViewById(R.id.txtclassstud);
        // The class text is displayed before it is trimmed, so the user sees the full value while
        // the section test uses the shortened one.
        txtsclass.setText(studentclass);

        // Drops the last two characters so the section test below compares only the class name;
        // for an extra such as "Class IV-B" this leaves "Class IV". A value shorter than two
        // characters makes substring throw, and a name matched by no branch below leaves studSec
        // null, which onItemSelected dereferences.
        studentclass=studentclass.substring(0,studentclass.length()-2);

        if(studentclass.equals("Class I") || studentclass.equals("Class II") || studentclass.equals("Class III") || studentclass.equals("Class IV") || studentclass.equals("Class V")){
            TableLayout primarycontent= (TableLayout) findViewById(R.id.sectionprimiddle);
            primarycontent.setVisibility(View.VISIBLE);
            studSec="Primary";
        }
        else if(studentclass.equals("Class VI") || studentclass.equals("Class VII") || studentclass.equals("Class VIII")){
            TableLayout primarycontent= (TableLayout) findViewById(R.id.sectionprimiddle);
            primarycontent.setVisibility(View.VISIBLE);
            studSec="Middle";

            // The four column headers of each subject are relabelled with their maximum marks, 10
            // + 5 + 5 + 80 = 100 per subject; the same four label variables are reused for each
            // subject in turn.
            TextView changelabel_test, changelabel_nb, changelabel_sb, changelabel_e;
            changelabel_test= (TextView) findViewById(R.id.primiddleenglishma);
            changelabel_test.setText("Periodic Test(10)");
            changelabel_nb= (TextView) findViewById(R.id.primiddleenglishnb);
            changelabel_nb.setText("Note Book(5)");
            changelabel_sb= (TextView) findViewById(R.id.primiddleenglishse);
            changelabel_sb.setText("Subject Enrichment(5)");
            changelabel_e= (TextView) findViewById(R.id.primiddleenglishex);
            changelabel_e.setText("Exam(80)");
            changelabel_test= (TextView) findViewById(R.id.primiddlehindima);
            changelabel_test.setText("Periodic Test(10)");
            changelabel_nb= (TextView) findViewById(R.id.primiddlehindinb);
            changelabel_nb.setText("Note Book(5)");
            changelabel_sb= (TextView) findViewById(R.id.primiddlehindisb);
            changelabel_sb.setText("Subject Enrichment(5)");
            changelabel_e= (TextView) findViewById(R.id.primiddlehindiex);
            changelabel_e.setText("Exam(80)");
            changelabel_test= (TextView) findViewById(R.id.primiddlemalma);
            changelabel_test.setText("Periodic Test(10)");
            changelabel_nb= (TextView) findViewById(R.id.primiddlemalnb);
            changelabel_nb.setText("Note Book(5)");
            changelabel_sb= (TextView) findViewById(R.id.primiddlemalsb);
            changelabel_sb.setText("Subject Enrichment(5)");
            changelabel_e= (TextView) findViewById(R.id.primiddlemalex);
            changelabel_e.setText("Exam(80)");
            changelabel_test= (TextView) findViewById(R.id.primiddlemathsma);
            changelabel_test.setText("Periodic Test(10)");
            changelabel_nb= (TextView) findViewById(R.id.primiddlemathsnb);
            changelabel_nb.setText("Note Book(5)");
            changelabel_sb= (TextView) findViewById(R.id.primiddlemathssb);
            changelabel_sb.setText("Subject Enrichment(5)");
            changelabel_e= (TextView) findViewById(R.id.primiddlemathsex);
            changelabel_e.setText("Exam(80)");

            // The fifth subject heading becomes Science, and its four column headers follow the
            // same pattern as the subjects above.
            changelabel_test= (TextView) findViewById(R.id.txtheadersub5);
            changelabel_test.setText("Science");

            changelabel_test= (TextView) findViewById(R.id.primiddlescima);
            changelabel_test.setText("Periodic Test(10)");
            changelabel_nb= (TextView) findViewById(R.id.primiddlescinb);
            changelabel_nb.setText("Note Book(5)");
            changelabel_sb= (TextView) findViewById(R.id.primiddlescisb);
            changelabel_sb.setText("Subject Enrichment(5)");
            changelabel_e= (TextView) findViewById(R.id.primiddlesciex);
            changelabel_e.setText("Exam(80)");

            // The computer and gk rows hold the Primary-only values Mark31 and Mark32; Middle
            // hides them and shows the sosci rows instead, whose cells the response fills from
            // Mark31 onward.
            TableRow tableRowhide= (TableRow) findViewById(R.id.computerrow);
            tableRowhide.setVisibility(View.GONE);
            tableRowhide= (TableRow) findViewById(R.id.gkrow);
            tableRowhide.setVisibility(View.GONE);
            tableRowhide= (TableRow) findViewById(R.id.soscihead);
            tableRowhide.setVisibility(View.VISIBLE);
            tableRowhide= (TableRow) findViewById(R.id.txtsoscima);
            tableRowhide.setVisibility(View.VISIBLE);
            tableRowhide= (TableRow) findViewById(R.id.txtsoscinb);
            tableRowhide.setVisibility(View.VISIBLE);
            tableRowhide= (TableRow) findViewById(R.id.txtsoscise);
            tableRowhide.setVisibility(View.VISIBLE);
            tableRowhide= (TableRow) findViewById(R.id.txtsosciexam);
            tableRowhide.setVisibility(View.VISIBLE);
            tableRowhide= (TableRow) findViewById(R.id.txtsoscitotal);
            tableRowhide.setVisibility(View.VISIBLE);
            // Headers cosh1 to cosh4 label the four cells the response fills from Mark43 to
            // Mark46, so their order must match that key order.
            TextView changelabels=(TextView) findViewById(R.id.cosh1);
            changelabels.setText("Work Education");
            changelabels=(TextView) findViewById(R.id.cosh2);
            changelabels.setText("Art Education");
            changelabels=(TextView) findViewById(R.id.cosh3);
            changelabels.setText("Health & Physical Education");
            changelabels=(TextView) findViewById(R.id.cosh4);
            changelabels.setText("GK");
        }
        else if(studentclass.equals("Class IX") || studentclass.equals("Class X")){
            studSec="Secondary";
            TableLayout secondarycontent= (TableLayout) findViewById(R.id.sectionsecondary);
            secondarycontent.setVisibility(View.VISIBLE);
            exams[0]="Annual Exam";
            exams[1]="";
            exams[2]="";
            // The third subject heading of the secondary table is relabelled Maths.
            TextView cosheader= (TextView) findViewById(R.id.subject3head);
            cosheader.setText("Maths");
        }
        else if (studentclass.equals("Class XI") || studentclass.equals("Class XII")){
            studSec="SSec";
            TableLayout ssecondarycontent= (TableLayout) findViewById(R.id.sectionssec);
            ssecondarycontent.setVisibility(View.VISIBLE);

        }
        // Attached last, after studSec and exams are final, because the listener reads both; the
        // spinner also reports its initial selection once laid out, which triggers the first load
        // without user action.
        spinner.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0, 1 or 2 picks the exam label from the array as it stands after onCreate.
        selectedexam=exams[position];
        // The Secondary check runs after the lookup, so it overrides whatever exams[position]
        // held, including the empty strings at positions 1 and 2.
        if(studSec.equals("Secondary"))
            selectedexam="Annual Exam";
        // Trimming first drops leading and trailing spaces so they do not turn into %20 at either
        // end of the name.
        selectedexam=selectedexam.trim();
        // Each whitespace character becomes %20, so "Term II" becomes "Term%20II" and "Annual
        // Exam" becomes "Annual%20Exam"; other characters pass through unchanged.
        selectedexam=selectedexam.replaceAll("\\s","%20");

        url = "http://school.example/api/School/GetStudentMarks?AdmissionNum=" + studnum + "&studSec=" + studSec+"&ExamName="+ selectedexam;
        // Each selection fires a new request, and every response writes into the same cells of the
        // current section.
        getData();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Shows a progress dialog, queues a GET for the JSON array at url, and on success fills the
     * current section's table from the first element. On a parse failure a toast says the marks
     * are not available; on a network error the failure is only logged. Both paths dismiss the
     * dialog. It reads url and studSec, so onItemSelected must set url before calling it.
     */
    private void getData() {
        final ProgressDialog loading = new ProgressDialog(this);
        loading.setMessage("Loading student marks...");
        loading.show();
        marklist = new ArrayList<>();
        // A JsonArrayRequest given only a URL and two listeners issues a GET and expects a
        // top-level JSON array in the reply.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            // Runs with the parsed array; everything below reads studSec as it stands when the
            // response arrives.
            @Override
            public void onResponse(JSONArray response) {
                // a cell shown red as "Ab" for an earlier exam takes the plain colour again
                for (int section : new int[] {R.id.sectionprimiddle, R.id.sectionsecondary, R.id.sectionssec}) {
                    // All three tables are reset, not only the visible one; findViewById must find
                    // each of these ids, because the loop uses the result without a null check.
                    TableLayout table = (TableLayout) findViewById(section);
                    for (int r = 0; r < table.getChildCount(); r++) {
                        // Only direct TableRow children are scanned, and every child of such a row
                        // is cast to TextView, so any other view type placed directly in these
                        // rows would throw ClassCastException here.
                        if (!(table.getChildAt(r) instanceof TableRow)) continue;
                        TableRow row = (TableRow) table.getChildAt(r);
                        // txtsname's colour list serves as the plain colour; red is only ever set
                        // elsewhere and never cleared, so this reset is what lets a cell leave red
                        // once a later exam has a real mark.
                        for (int c = 0; c < row.getChildCount(); c++) ((TextView) row.getChildAt(c)).setTextColor(txtsname.getTextColors());
                    }
                }
                try {
                    // Only the first object of the array is read, and an empty array throws
                    // JSONException into the catch. Every getString below also throws for a
                    // missing key, so the fill stops at the first absent field, and cells after it
                    // keep older values.
                    JSONObject mark = response.getJSONObject(0);
                    // Primary and Middle share the layout table and the Mark1 to Mark30 mapping;
                    // only the block for keys from Mark31 on differs between them.
                    if(studSec.equals("Primary") || studSec.equals("Middle")) {
                        // Cells are looked up on each response; the same ids serve both Primary
                        // and Middle because they share one table.
                        textMark1 = (TextView) findViewById(R.id.txtmark1);
                        txtMark2 = (TextView) findViewById(R.id.txtmark2);
                        txtMark3 = (TextView) findViewById(R.id.txtmark3);
                        txtMark4 = (TextView) findViewById(R.id.txtmark4);
                        txtMark5 = (TextView) findViewById(R.id.txtmark5);
                        txtMark6 = (TextView) findViewById(R.id.txtmark6);
                        txtMark7 = (TextView) findViewById(R.id.txtmark7);
                        txtMark8 = (TextView) findViewById(R.id.txtmark8);
                        txtMark9 = (TextView) findViewById(R.id.txtmark9);
                        txtMark10 = (TextView) findViewById(R.id.txtmark10);
                        txtMark11 = (TextView) findViewById(R.id.txtmark11);
                        txtMark12 = (TextView) findViewById(R.id.txtmark12);
                        txtMark13 = (TextView) findViewById(R.id.txtmark13);
                        txtMark14 = (TextView) findViewById(R.id.txtmark14);
                        txtMark15 = (TextView) findViewById(R.id.txtmark15);
                        txtMark16 = (TextView) findViewById(R.id.txtmark16);
                        txtMark17 = (TextView) findViewById(R.id.txtmark17);
                        txtMark18 = (TextView) findViewById(R.id.txtmark18);
                        txtMark19 = (TextView) findViewById(R.id.txtmark19);
                        txtMark20 = (TextView) findViewById(R.id.txtmark20);

                        // Primary fills the computer and gk cells from Mark31 and Mark32.
                        if (studSec.equals("Primary")) {
                            txtMark21 = (TextView) findViewById(R.id.txtmarkcomp);
                            txtMark22 = (TextView) findViewById(R.id.txtmarkgk);

                            // Red is set before the text when the value is "Ab"; no plain colour
                            // is set on this path, so the reset loop above is what clears it for
                            // later responses.
                            if("Ab".equals(mark.getString("Mark31"))){
                                txtMark21.setTextColor(Color.RED);
                            }
                            // Mark31 and Mark32 fill computer and gk cells here but sosci cells in
                            // Middle, since both sections share one key space.
                            txtMark21.setText(mark.getString("Mark31"));
                            if("Ab".equals(mark.getString("Mark32"))){
                                txtMark22.setTextColor(Color.RED);
                            }
                            txtMark22.setText(mark.getString("Mark32"));
                        } else if (studSec.equals("Middle")) {
                            txtMark21 = (TextView) findViewById(R.id.txtmarkssma);
                            txtMark22 = (TextView) findViewById(R.id.txtmarkssnb);
                            txtMark23 = (TextView) findViewById(R.id.txtmarksosse);

                            txtMark24 = (TextView) findViewById(R.id.txtsosmark);
                            txtMark25 = (TextView) findViewById(R.id.txtmarkosma);
                            txtMark26 = (TextView) findViewById(R.id.txtmarkosnb);
                            txtMark27 = (TextView) findViewById(R.id.txtmarkossb);
                            txtMark28 = (TextView) findViewById(R.id.txtmarkosexam);

                            // Total and grade cells for the two extra Middle subjects, bound only
                            // in this branch.
                            totalsub6= (TextView) findViewById(R.id.txtsstotal);
                            gradesub6= (TextView) findViewById(R.id.txtssgrade);
                            totalsub7= (TextView) findViewById(R.id.txtotherstotal);
                            gradesub7= (TextView) findViewById(R.id.txtothersgrade);

                            if("Ab".equals(mark.getString("Mark31"))){
                                txtMark21.setTextColor(Color.RED);
                            }
                            txtMark21.setText(mark.getString("Mark31"));
                            if("Ab".equals(mark.getString("Mark32"))){
                                txtMark22.setTextColor(Color.RED);
                            }
                            txtMark22.setText(mark.getString("Mark32"));
                            if("Ab".equals(mark.getString("Mark33"))){
                                txtMark23.setTextColor(Color.RED);
                            }
                            txtMark23.setText(mark.getString("Mark33"));
                            if("Ab".equals(mark.getString("Mark34"))){
                                txtMark24.setTextColor(Color.RED);
                            }
                            txtMark24.setText(mark.getString("Mark34"));
                            if("Ab".equals(mark.getString("Mark35"))){
                                totalsub6.setTextColor(Color.RED);
                            }
                            totalsub6.setText(mark.getString("Mark35"));
                            if("Ab".equals(mark.getString("Mark36"))){
                                gradesub6.setTextColor(Color.RED);
                            }
                            gradesub6.setText(mark.getString("Mark36"));
                            if("Ab".equals(mark.getString("Mark37"))){
                                txtMark25.setTextColor(Color.RED);
                            }
                            txtMark25.setText(mark.getString("Mark37"));
                            if("Ab".equals(mark.getString("Mark38"))){
                                txtMark26.setTextColor(Color.RED);
                            }
                            txtMark26.setText(mark.getString("Mark38"));
                            if("Ab".equals(mark.getString("Mark39"))){
                                txtMark27.setTextColor(Color.RED);
                            }
                            txtMark27.setText(mark.getString("Mark39"));
                            if("Ab".equals(mark.getString("Mark40"))){
                                txtMark28.setTextColor(Color.RED);
                            }
                            txtMark28.setText(mark.getString("Mark40"));
                            if("Ab".equals(mark.getString("Mark41"))){
                                totalsub7.setTextColor(Color.RED);
                            }
                            totalsub7.setText(mark.getString("Mark41"));
                            if("Ab".equals(mark.getString("Mark42"))){
                                gradesub7.setTextColor(Color.RED);
                            }
                            gradesub7.setText(mark.getString("Mark42"));
                        }

                        // The co-scholastic and discipline cells take Mark43 to Mark47 further
                        // down, with no Ab colouring.
                        txtMark29 = (TextView) findViewById(R.id.markcosh1);
                        txtMark30 = (TextView) findViewById(R.id.markcosh2);
                        txtMark31 = (TextView) findViewById(R.id.markcosh3);
                        txtMark32 = (TextView) findViewById(R.id.markcosh4);
                        txtMark33 = (TextView) findViewById(R.id.markdiscipline);

                        txtRemark = (TextView) findViewById(R.id.txtteacherremark);

                        totalsub1= (TextView) findViewById(R.id.totalsub1);
                        totalsub2= (TextView) findViewById(R.id.totalsub2);
                        totalsub3= (TextView) findViewById(R.id.totalsub3);
                        totalsub4= (TextView) findViewById(R.id.totalsub4);
                        totalsub5= (TextView) findViewById(R.id.totalsub5);
                        gradesub1= (TextView) findViewById(R.id.gradesub1);
                        gradesub2= (TextView) findViewById(R.id.gradesub2);
                        gradesub3= (TextView) findViewById(R.id.gradesub3);
                        gradesub4= (TextView) findViewById(R.id.gradesub4);
                        gradesub5= (TextView) findViewById(R.id.gradesub5);

                        // Subjects 1 to 5 each use six consecutive fields: for subject s, the
                        // component marks are Mark(6s-5) to Mark(6s-2), the total is Mark(6s-1)
                        // and the grade Mark(6s). For s = 3 that is Mark13 to Mark16 into txtMark9
                        // to txtMark12, total Mark17 and grade Mark18; text views advance by four
                        // per subject while keys advance by six.
                        if("Ab".equals(mark.getString("Mark1"))){
                            textMark1.setTextColor(Color.RED);
                        }
                        textMark1.setText(mark.getString("Mark1"));
                        if("Ab".equals(mark.getString("Mark2"))){
                            txtMark2.setTextColor(Color.RED);
                        }
                        txtMark2.setText(mark.getString("Mark2"));
                        if("Ab".equals(mark.getString("Mark3"))){
                            txtMark3.setTextColor(Color.RED);
                        }
                        txtMark3.setText(mark.getString("Mark3"));
                        if("Ab".equals(mark.getString("Mark4"))){
                            txtMark4.setTextColor(Color.RED);
                        }
                        txtMark4.setText(mark.getString("Mark4"));

                        // Subject 1's total and grade follow its four components, Mark5 and Mark6.
                        if("Ab".equals(mark.getString("Mark5"))){
                            totalsub1.setTextColor(Color.RED);
                        }
                        totalsub1.setText(mark.getString("Mark5"));
                        if("Ab".equals(mark.getString("Mark6"))){
                            gradesub1.setTextColor(Color.RED);
                        }
                        gradesub1.setText(mark.getString("Mark6"));
                        if("Ab".equals(mark.getString("Mark7"))){
                            txtMark5.setTextColor(Color.RED);
                        }
                        txtMark5.setText(mark.getString("Mark7"));
                        if("Ab".equals(mark.getString("Mark8"))){
                            txtMark6.setTextColor(Color.RED);
                        }
                        txtMark6.setText(mark.getString("Mark8"));
                        if("Ab".equals(mark.getString("Mark9"))){
                            txtMark7.setTextColor(Color.RED);
                        }
                        txtMark7.setText(mark.getString("Mark9"));
                        if("Ab".equals(mark.getString("Mark10"))){
                            txtMark8.setTextColor(Color.RED);
                        }
                        txtMark8.setText(mark.getString("Mark10"));

                        if("Ab".equals(mark.getString("Mark11"))){
                            totalsub2.setTextColor(Color.RED);
                        }
                        totalsub2.setText(mark.getString("Mark11"));
                        if("Ab".equals(mark.getString("Mark12"))){
                            gradesub2.setTextColor(Color.RED);
                        }
                        gradesub2.setText(mark.getString("Mark12"));
                        if("Ab".equals(mark.getString("Mark13"))){
                            txtMark9.setTextColor(Color.RED);
                        }
                        txtMark9.setText(mark.getString("Mark13"));
                        if("Ab".equals(mark.getString("Mark14"))){
                            txtMark10.setTextColor(Color.RED);
                        }
                        txtMark10.setText(mark.getString("Mark14"));
                        if("Ab".equals(mark.getString("Mark15"))){
                            txtMark11.setTextColor(Color.RED);
                        }
                        txtMark11.setText(mark.getString("Mark15"));
                        if("Ab".equals(mark.getString("Mark16"))){
                            txtMark12.setTextColor(Color.RED);
                        }
                        txtMark12.setText(mark.getString("Mark16"));

                        if("Ab".equals(mark.getString("Mark17"))){
                            totalsub3.setTextColor(Color.RED);
                        }
                        totalsub3.setText(mark.getString("Mark17"));
                        if("Ab".equals(mark.getString("Mark18"))){
                            gradesub3.setTextColor(Color.RED);
                        }
                        gradesub3.setText(mark.getString("Mark18"));
                        if("Ab".equals(mark.getString("Mark19"))){
                            txtMark13.setTextColor(Color.RED);
                        }
                        txtMark13.setText(mark.getString("Mark19"));
                        if("Ab".equals(mark.getString("Mark20"))){
                            txtMark14.setTextColor(Color.RED);
                        }
                        txtMark14.setText(mark.getString("Mark20"));
                        if("Ab".equals(mark.getString("Mark21"))){
                            txtMark15.setTextColor(Color.RED);
                        }
                        txtMark15.setText(mark.getString("Mark21"));
                        if("Ab".equals(mark.getString("Mark22"))){
                            txtMark16.setTextColor(Color.RED);
                        }
                        txtMark16.setText(mark.getString("Mark22"));


                        if("Ab".equals(mark.getString("Mark23"))){
                            totalsub4.setTextColor(Color.RED);
                        }
                        totalsub4.setText(mark.getString("Mark23"));
                        if("Ab".equals(mark.getString("Mark24"))){
                            gradesub4.setTextColor(Color.RED);
                        }
                        gradesub4.setText(mark.getString("Mark24"));
                        if("Ab".equals(mark.getString("Mark25"))){
                            txtMark17.setTextColor(Color.RED);
                        }
                        txtMark17.setText(mark.getString("Mark25"));
                        if("Ab".equals(mark.getString("Mark26"))){
                            txtMark18.setTextColor(Color.RED);
                        }
                        txtMark18.setText(mark.getString("Mark26"));
                        if("Ab".equals(mark.getString("Mark27"))){
                            txtMark19.setTextColor(Color.RED);
                        }
                        txtMark19.setText(mark.getString("Mark27"));
                        if("Ab".equals(mark.getString("Mark28"))){
                            txtMark20.setTextColor(Color.RED);
                        }
                        txtMark20.setText(mark.getString("Mark28"));


                        if("Ab".equals(mark.getString("Mark29"))){
                            totalsub5.setTextColor(Color.RED);
                        }
                        totalsub5.setText(mark.getString("Mark29"));
                        if("Ab".equals(mark.getString("Mark30"))){
                            gradesub5.setTextColor(Color.RED);
                        }
                        gradesub5.setText(mark.getString("Mark30"));

                        // Mark43 to Mark46 go to the four co-scholastic cells whose headers
                        // onCreate may have relabelled for Middle, and Mark47 to the discipline
                        // cell.
                        txtMark29.setText(mark.getString("Mark43"));
                        txtMark30.setText(mark.getString("Mark44"));
                        txtMark31.setText(mark.getString("Mark45"));
                        txtMark32.setText(mark.getString("Mark46"));
                        txtMark33.setText(mark.getString("Mark47"));

                        // The Remark field fills the teacher remark cell; a missing Remark key
                        // throws just like a missing mark.
                        txtRemark.setText(mark.getString("Remark"));
                    }
                    else if(studSec.equals("Secondary")) {
                        // Secondary ids differ from the primary ones, so these shared fields now
                        // point into the secondary table until the next response rebinds them.
                        textMark1 = (TextView) findViewById(R.id.secondarytxtmark1);
                        txtMark2 = (TextView) findViewById(R.id.secondarytxtmark2);
                        txtMark3 = (TextView) findViewById(R.id.secondarytxtmark3);
                        txtMark4 = (TextView) findViewById(R.id.secondarytxtmark4);
                        txtMark5 = (TextView) findViewById(R.id.secondarytxtmark5);
                        txtMark6 = (TextView) findViewById(R.id.secondarytxtmark6);
                        txtMark7 = (TextView) findViewById(R.id.secondarytxtmark7);
                        txtMark8 = (TextView) findViewById(R.id.secondarytxtmark8);
                        txtMark9 = (TextView) findViewById(R.id.secondarytxtmark9);
                        txtMark10 = (TextView) findViewById(R.id.secondarytxtmark10);
                        txtMark11 = (TextView) findViewById(R.id.secondarytxtmark11);
                        txtMark12 = (TextView) findViewById(R.id.secondarytxtmark12);
                        txtMark13 = (TextView) findViewById(R.id.secondarytxtmark13);
                        txtMark14 = (TextView) findViewById(R.id.secondarytxtmark14);
                        txtMark15 = (TextView) findViewById(R.id.secondarytxtmark15);
                        txtMark16 = (TextView) findViewById(R.id.secondarytxtmark16);
                        txtMark17 = (TextView) findViewById(R.id.secondarytxtmark17);
                        txtMark18 = (TextView) findViewById(R.id.secondarytxtmark18);
                        txtMark19 = (TextView) findViewById(R.id.secondarytxtmark19);
                        txtMark20 = (TextView) findViewById(R.id.secondarytxtmark20);
                        txtMark21 = (TextView) findViewById(R.id.secondarytxtmark21);
                        txtMark22 = (TextView) findViewById(R.id.secondarytxtmark22);
                        txtMark23 = (TextView) findViewById(R.id.secondarytxtmark23);
                        txtMark24 = (TextView) findViewById(R.id.secondarytxtmark24);
                        txtMark25 = (TextView) findViewById(R.id.secondarytxtmark25);

                        if("Ab".equals(mark.getString("Mark1"))){
                            textMark1.setTextColor(Color.RED);
                        }
                        textMark1.setText(mark.getString("Mark1"));
                        if("Ab".equals(mark.getString("Mark2"))){
                            txtMark2.setTextColor(Color.RED);
                        }
                        txtMark2.setText(mark.getString("Mark2"));
                        if("Ab".equals(mark.getString("Mark3"))){
                            txtMark3.setTextColor(Color.RED);
                        }
                        txtMark3.setText(mark.getString("Mark3"));
                        if("Ab".equals(mark.getString("Mark4"))){
                            txtMark4.setTextColor(Color.RED);
                        }
                        txtMark4.setText(mark.getString("Mark4"));
                        if("Ab".equals(mark.getString("Mark5"))){
                            txtMark5.setTextColor(Color.RED);
                        }
                        txtMark5.setText(mark.getString("Mark5"));
                        if("Ab".equals(mark.getString("Mark6"))){
                            txtMark6.setTextColor(Color.RED);
                        }
                        txtMark6.setText(mark.getString("Mark6"));
                        if("Ab".equals(mark.getString("Mark7"))){
                            txtMark7.setTextColor(Color.RED);
                        }
                        txtMark7.setText(mark.getString("Mark7"));
                        if("Ab".equals(mark.getString("Mark8"))){
                            txtMark8.setTextColor(Color.RED);
                        }
                        txtMark8.setText(mark.getString("Mark8"));
                        if("Ab".equals(mark.getString("Mark9"))){
                            txtMark9.setTextColor(Color.RED);
                        }
                        txtMark9.setText(mark.getString("Mark9"));
                        if("Ab".equals(mark.getString("Mark10"))){
                            txtMark10.setTextColor(Color.RED);
                        }
                        txtMark10.setText(mark.getString("Mark10"));
                        if("Ab".equals(mark.getString("Mark11"))){
                            txtMark11.setTextColor(Color.RED);
                        }
                        txtMark11.setText(mark.getString("Mark11"));
                        if("Ab".equals(mark.getString("Mark12"))){
                            txtMark12.setTextColor(Color.RED);
                        }
                        txtMark12.setText(mark.getString("Mark12"));
                        if("Ab".equals(mark.getString("Mark13"))){
                            txtMark13.setTextColor(Color.RED);
                        }
                        txtMark13.setText(mark.getString("Mark13"));
                        if("Ab".equals(mark.getString("Mark14"))){
                            txtMark14.setTextColor(Color.RED);
                        }
                        txtMark14.setText(mark.getString("Mark14"));
                        if("Ab".equals(mark.getString("Mark15"))){
                            txtMark15.setTextColor(Color.RED);
                        }
                        txtMark15.setText(mark.getString("Mark15"));
                        if("Ab".equals(mark.getString("Mark16"))){
                            txtMark16.setTextColor(Color.RED);
                        }
                        txtMark16.setText(mark.getString("Mark16"));
                        if("Ab".equals(mark.getString("Mark17"))){
                            txtMark17.setTextColor(Color.RED);
                        }
                        txtMark17.setText(mark.getString("Mark17"));
                        if("Ab".equals(mark.getString("Mark18"))){
                            txtMark18.setTextColor(Color.RED);
                        }
                        txtMark18.setText(mark.getString("Mark18"));
                        if("Ab".equals(mark.getString("Mark19"))){
                            txtMark19.setTextColor(Color.RED);
                        }
                        txtMark19.setText(mark.getString("Mark19"));
                        if("Ab".equals(mark.getString("Mark20"))){
                            txtMark20.setTextColor(Color.RED);
                        }
                        txtMark20.setText(mark.getString("Mark20"));
                        if("Ab".equals(mark.getString("Mark21"))){
                            txtMark21.setTextColor(Color.RED);
                        }
                        txtMark21.setText(mark.getString("Mark21"));
                        if("Ab".equals(mark.getString("Mark22"))){
                            txtMark22.setTextColor(Color.RED);
                        }
                        txtMark22.setText(mark.getString("Mark22"));
                        if("Ab".equals(mark.getString("Mark23"))){
                            txtMark23.setTextColor(Color.RED);
                        }
                        txtMark23.setText(mark.getString("Mark23"));
                        if("Ab".equals(mark.getString("Mark24"))){
                            txtMark24.setTextColor(Color.RED);
                        }
                        txtMark24.setText(mark.getString("Mark24"));
                        if("Ab".equals(mark.getString("Mark25"))){
                            txtMark25.setTextColor(Color.RED);
                        }
                        txtMark25.setText(mark.getString("Mark25"));

                        // Totals and grades alternate after the 25 mark cells: subject s has total
                        // Mark(24+2s) and grade Mark(25+2s), so subject 1 reads Mark26 and Mark27
                        // and subject 5 reads Mark34 and Mark35. These cells get no red colouring.
                        totalsub1 = (TextView) findViewById(R.id.secondarytotalsub1);
                        totalsub2 = (TextView) findViewById(R.id.secondarytotalsub2);
                        totalsub3 = (TextView) findViewById(R.id.secondarytotalsub3);
                        totalsub4 = (TextView) findViewById(R.id.secondarytotalsub4);
                        totalsub5 = (TextView) findViewById(R.id.secondarytotalsub5);
                        gradesub1 = (TextView) findViewById(R.id.secondarygradesub1);
                        gradesub2 = (TextView) findViewById(R.id.secondarygradesub2);
                        gradesub3 = (TextView) findViewById(R.id.secondarygradesub3);
                        gradesub4 = (TextView) findViewById(R.id.secondarygradesub4);
                        gradesub5 = (TextView) findViewById(R.id.secondarygradesub5);

                        totalsub1.setText(mark.getString("Mark26"));
                        gradesub1.setText(mark.getString("Mark27"));
                        totalsub2.setText(mark.getString("Mark28"));
                        gradesub2.setText(mark.getString("Mark29"));
                        totalsub3.setText(mark.getString("Mark30"));
                        gradesub3.setText(mark.getString("Mark31"));
                        totalsub4.setText(mark.getString("Mark32"));
                        gradesub4.setText(mark.getString("Mark33"));
                        totalsub5.setText(mark.getString("Mark34"));
                        gradesub5.setText(mark.getString("Mark35"));

                        // Mark36 to Mark39 fill the four secondary co-scholastic cells in order,
                        // and Remark the teacher remark.
                        seccos1 = (TextView) findViewById(R.id.secondarymarkcosh1);
                        seccos2 = (TextView) findViewById(R.id.secondarymarkcosh2);
                        seccos3 = (TextView) findViewById(R.id.secomarkcosh3);
                        seccos4 = (TextView) findViewById(R.id.secondarymarkcosh4);
                        teachermrks = (TextView) findViewById(R.id.secondarytxtteacherremark);

                        seccos1.setText(mark.getString("Mark36"));
                        seccos2.setText(mark.getString("Mark37"));
                        seccos3.setText(mark.getString("Mark38"));
                        seccos4.setText(mark.getString("Mark39"));

                        teachermrks.setText(mark.getString("Remark"));

                    } else if (studSec.equals("SSec")) {
                        txtssengt = (TextView) findViewById(R.id.txtengtheory);
                        txtssengp = (TextView) findViewById(R.id.txtengpract);
                        txtssengtot = (TextView) findViewById(R.id.totalenglish);
                        txtssenggr = (TextView) findViewById(R.id.gradeenglish);
                        // Theory and practical cells are written without the Ab check; only each
                        // block's total and grade can turn red.
                        txtssengt.setText(mark.getString("Mark1"));
                        txtssengp.setText(mark.getString("Mark2"));

                        if("Ab".equals(mark.getString("Mark3"))){
                            txtssengtot.setTextColor(Color.RED);
                        }
                        txtssengtot.setText(mark.getString("Mark3"));
                        if("Ab".equals(mark.getString("Mark4"))){
                            txtssenggr.setTextColor(Color.RED);
                        }
                        txtssenggr.setText(mark.getString("Mark4"));

                        // The phy block takes Mark5 to Mark8.
                        txtssphyt = (TextView) findViewById(R.id.txtssphyth);
                        txtssphyt.setText(mark.getString("Mark5"));
                        txtssphyp = (TextView) findViewById(R.id.txtssphyprac);
                        txtssphyp.setText(mark.getString("Mark6"));
                        txtssphytot = (TextView) findViewById(R.id.txtssphytot);
                        txtssphygr = (TextView) findViewById(R.id.txtssphygrade);

                        if("Ab".equals(mark.getString("Mark7"))){
                            txtssphytot.setTextColor(Color.RED);
                        }
                        txtssphytot.setText(mark.getString("Mark7"));
                        if("Ab".equals(mark.getString("Mark8"))){
                            txtssphygr.setTextColor(Color.RED);
                        }
                        txtssphygr.setText(mark.getString("Mark8"));

                        // The acc block takes Mark9 to Mark12.
                        txtssacct = (TextView) findViewById(R.id.txtssaccth);
                        txtssacct.setText(mark.getString("Mark9"));
                        txtssaccp = (TextView) findViewById(R.id.txtssaccprac);
                        txtssaccp.setText(mark.getString("Mark10"));
                        txtssacctot = (TextView) findViewById(R.id.txtssacctot);
                        txtssaccgr = (TextView) findViewById(R.id.txtssaccgrade);
                        if("Ab".equals(mark.getString("Mark11"))){
                            txtssacctot.setTextColor(Color.RED);
                        }
                        txtssacctot.setText(mark.getString("Mark11"));
                        if("Ab".equals(mark.getString("Mark12"))){
                            txtssaccgr.setTextColor(Color.RED);
                        }
                        txtssaccgr.setText(mark.getString("Mark12"));

                        // The che block takes Mark13 to Mark16.
                        txtsschet = (TextView) findViewById(R.id.txtsscheth);
                        txtsschet.setText(mark.getString("Mark13"));
                        txtsschep = (TextView) findViewById(R.id.txtsscheprac);
                        txtsschep.setText(mark.getString("Mark14"));
                        txtsschetot = (TextView) findViewById(R.id.txtsschetot);
                        txtsschegr = (TextView) findViewById(R.id.txtsschegrade);
                        if("Ab".equals(mark.getString("Mark15"))){
                            txtsschetot.setTextColor(Color.RED);
                        }
                        txtsschetot.setText(mark.getString("Mark15"));
                        if("Ab".equals(mark.getString("Mark16"))){
                            txtsschegr.setTextColor(Color.RED);
                        }
                        txtsschegr.setText(mark.getString("Mark16"));

                        // The bst block takes Mark17 to Mark20.
                        txtssbstt = (TextView) findViewById(R.id.txtssbstth);
                        txtssbstt.setText(mark.getString("Mark17"));
                        txtssbstp = (TextView) findViewById(R.id.txtssbstprac);
                        txtssbstp.setText(mark.getString("Mark18"));
                        txtssbsttot = (TextView) findViewById(R.id.txtssbsttot);
                        txtssbstgr = (TextView) findViewById(R.id.txtssbstgrade);
                        if("Ab".equals(mark.getString("Mark19"))){
                            txtssbsttot.setTextColor(Color.RED);
                        }
                        txtssbsttot.setText(mark.getString("Mark19"));
                        if("Ab".equals(mark.getString("Mark20"))){
                            txtssbstgr.setTextColor(Color.RED);
                        }
                        txtssbstgr.setText(mark.getString("Mark20"));

                        // The bio block takes Mark21 to Mark24.
                        txtssbiot = (TextView) findViewById(R.id.txtssbioth);
                        txtssbiot.setText(mark.getString("Mark21"));
                        txtssbiop = (TextView) findViewById(R.id.txtssbioprac);
                        txtssbiop.setText(mark.getString("Mark22"));
                        txtssbiotot = (TextView) findViewById(R.id.txtssbiotot);
                        txtssbiogr = (TextView) findViewById(R.id.txtssbiograde);
                        if("Ab".equals(mark.getString("Mark23"))){
                            txtssbiotot.setTextColor(Color.RED);
                        }
                        txtssbiotot.setText(mark.getString("Mark23"));
                        if("Ab".equals(mark.getString("Mark24"))){
                            txtssbiogr.setTextColor(Color.RED);
                        }
                        txtssbiogr.setText(mark.getString("Mark24"));

                        // The eco block takes Mark25 to Mark28.
                        txtssecot = (TextView) findViewById(R.id.txtssecoth);
                        txtssecot.setText(mark.getString("Mark25"));
                        txtssecop = (TextView) findViewById(R.id.txtssecoprac);
                        txtssecop.setText(mark.getString("Mark26"));
                        txtssecotot = (TextView) findViewById(R.id.txtssecotot);
                        txtssecogr = (TextView) findViewById(R.id.txtssecograde);
                        if("Ab".equals(mark.getString("Mark27"))){
                            txtssecotot.setTextColor(Color.RED);
                        }
                        txtssecotot.setText(mark.getString("Mark27"));
                        if("Ab".equals(mark.getString("Mark28"))){
                            txtssecogr.setTextColor(Color.RED);
                        }
                        txtssecogr.setText(mark.getString("Mark28"));

                        txtssmathst = (TextView) findViewById(R.id.txtssmathsth);
                        txtssmathst.setText(mark.getString("Mark29"));
                        txtssmathsp = (TextView) findViewById(R.id.txtssmathsprac);
                        txtssmathsp.setText(mark.getString("Mark30"));
                        txtssmathstot = (TextView) findViewById(R.id.txtssmathstot);
                        txtssmathsgr = (TextView) findViewById(R.id.txtssmathsgrade);
                        if("Ab".equals(mark.getString("Mark31"))){
                            txtssmathstot.setTextColor(Color.RED);
                        }
                        txtssmathstot.setText(mark.getString("Mark31"));
                        if("Ab".equals(mark.getString("Mark32"))){
                            txtssmathsgr.setTextColor(Color.RED);
                        }
                        txtssmathsgr.setText(mark.getString("Mark32"));

                        // The comp block takes Mark33 to Mark36.
                        txtsscompt = (TextView) findViewById(R.id.txtsscompth);
                        txtsscompt.setText(mark.getString("Mark33"));
                        txtsscompp = (TextView) findViewById(R.id.txtsscompprac);
                        txtsscompp.setText(mark.getString("Mark34"));
                        txtsscomptot = (TextView) findViewById(R.id.txtsscomptot);
                        txtsscompgr = (TextView) findViewById(R.id.txtsscompgrade);
                        if("Ab".equals(mark.getString("Mark35"))){
                            txtsscomptot.setTextColor(Color.RED);
                        }
                        txtsscomptot.setText(mark.getString("Mark35"));
                        if("Ab".equals(mark.getString("Mark36"))){
                            txtsscompgr.setTextColor(Color.RED);
                        }
                        txtsscompgr.setText(mark.getString("Mark36"));

                        // The info block takes Mark37 to Mark40, the last of the ten.
                        txtssinfot = (TextView) findViewById(R.id.txtssinfoth);
                        txtssinfot.setText(mark.getString("Mark37"));
                        txtssinfop = (TextView) findViewById(R.id.txtssinfoprac);
                        txtssinfop.setText(mark.getString("Mark38"));
                        txtssinfotot = (TextView) findViewById(R.id.txtssinfotot);
                        txtssinfogr = (TextView) findViewById(R.id.txtssinfograde);

                        if("Ab".equals(mark.getString("Mark39"))){
                            txtssinfotot.setTextColor(Color.RED);
                        }
                        txtssinfotot.setText(mark.getString("Mark39"));
                        if("Ab".equals(mark.getString("Mark40"))){
                            txtssinfogr.setTextColor(Color.RED);
                        }
                        txtssinfogr.setText(mark.getString("Mark40"));

                        txtssWEx = (TextView) findViewById(R.id.txtssecworkexp);
                        txtssWEx.setText(mark.getString("Mark41"));
                        txtssPhyEd = (TextView) findViewById(R.id.ssecphysical);
                        txtssPhyEd.setText(mark.getString("Mark42"));
                        txtssGStud = (TextView) findViewById(R.id.ssecgeneral);
                        txtssGStud.setText(mark.getString("Mark43"));

                        // Each optional subject block has a header row plus theory, practical and
                        // total rows, and the stream branches below always switch all four
                        // together.
                        TableRow subbio= (TableRow) findViewById(R.id.subbio);
                        TableRow Bioth= (TableRow) findViewById(R.id.bioth);
                        TableRow Biopr= (TableRow) findViewById(R.id.biopr);
                        TableRow Biotot= (TableRow) findViewById(R.id.biotot);

                        TableRow Phy= (TableRow) findViewById(R.id.phy);
                        TableRow Phyth= (TableRow) findViewById(R.id.phyth);
                        TableRow Phypr= (TableRow) findViewById(R.id.phypr);
                        TableRow Phytot= (TableRow) findViewById(R.id.phytot);

                        TableRow subche= (TableRow) findViewById(R.id.subche);
                        TableRow cheTh= (TableRow) findViewById(R.id.cheth);
                        TableRow cheprac= (TableRow) findViewById(R.id.chepr);
                        TableRow checTot= (TableRow) findViewById(R.id.chetot);

                        TableRow submaths= (TableRow) findViewById(R.id.submaths);
                        TableRow mathsTh= (TableRow) findViewById(R.id.mathsth);
                        TableRow mathspr= (TableRow) findViewById(R.id.mathspr);
                        TableRow mathsTot= (TableRow) findViewById(R.id.mathstot);

                        TableRow subinfo= (TableRow) findViewById(R.id.subinfo);
                        TableRow infoth= (TableRow) findViewById(R.id.infoth);
                        TableRow infopr= (TableRow) findViewById(R.id.infopr);
                        TableRow infotot= (TableRow) findViewById(R.id.infotot);

                        TableRow subcomp= (TableRow) findViewById(R.id.subcomp);
                        TableRow compth= (TableRow) findViewById(R.id.compth);
                        TableRow comppr= (TableRow) findViewById(R.id.comppr);
                        TableRow comptot= (TableRow) findViewById(R.id.comptot);

                        TableRow subeco= (TableRow) findViewById(R.id.subeco);
                        TableRow ecoth= (TableRow) findViewById(R.id.ecoth);
                        TableRow ecopr= (TableRow) findViewById(R.id.ecopr);
                        TableRow ecotot= (TableRow) findViewById(R.id.ecotot);

                        TableRow subbst= (TableRow) findViewById(R.id.subbst);
                        TableRow bstth= (TableRow) findViewById(R.id.bstth);
                        TableRow bstpr= (TableRow) findViewById(R.id.bstpr);
                        TableRow bsttot= (TableRow) findViewById(R.id.bsttot);

                        TableRow subacc= (TableRow) findViewById(R.id.subacc);
                        TableRow accth= (TableRow) findViewById(R.id.accth);
                        TableRow accpr= (TableRow) findViewById(R.id.accpr);
                        TableRow acctot= (TableRow) findViewById(R.id.acctot);

                        ((TextView) findViewById(R.id.ssecremarks)).setText(mark.getString("Remark"));

                        // Mark47 names the stream and picks which subject blocks to show; the five
                        // values checked are distinct, so at most one branch runs, and a value
                        // that matches none shows no optional block. Rows are only ever set
                        // VISIBLE here and never hidden, so a block shown once stays shown, and
                        // the layout's own initial visibility decides the rest.
                        if(mark.getString("Mark47").equals("Bio")){
                            subbio.setVisibility(View.VISIBLE);
                            Bioth.setVisibility(View.VISIBLE);
                            Biopr.setVisibility(View.VISIBLE);
                            Biotot.setVisibility(View.VISIBLE);

                            Phy.setVisibility(View.VISIBLE);
                            Phyth.setVisibility(View.VISIBLE);
                            Phypr.setVisibility(View.VISIBLE);
                            Phytot.setVisibility(View.VISIBLE);

                            subche.setVisibility(View.VISIBLE);
                            cheTh.setVisibility(View.VISIBLE);
                            cheprac.setVisibility(View.VISIBLE);
                            checTot.setVisibility(View.VISIBLE);

                            submaths.setVisibility(View.VISIBLE);
                            mathsTh.setVisibility(View.VISIBLE);
                            mathspr.setVisibility(View.VISIBLE);
                            mathsTot.setVisibility(View.VISIBLE);

                            // For this stream the maths column headers become Theory(70) and
                            // Practical(30), so theory plus practical is out of 100.
                            TextView subheads=(TextView) findViewById(R.id.mathssubtheory);
                            subheads.setText("Theory(70)");
                            subheads=(TextView) findViewById(R.id.mathssubprac);
                            subheads.setText("Practical(30)");
                        }
                        // The Comp stream shows the comp, phy, che and maths blocks and retitles
                        // the maths headers exactly as the Bio stream does.
                        if(mark.getString("Mark47").equals("Comp")){
                            subcomp.setVisibility(View.VISIBLE);
                            compth.setVisibility(View.VISIBLE);
                            comppr.setVisibility(View.VISIBLE);
                            comptot.setVisibility(View.VISIBLE);

                            Phy.setVisibility(View.VISIBLE);
                            Phyth.setVisibility(View.VISIBLE);
                            Phypr.setVisibility(View.VISIBLE);
                            Phytot.setVisibility(View.VISIBLE);

                            subche.setVisibility(View.VISIBLE);
                            cheTh.setVisibility(View.VISIBLE);
                            cheprac.setVisibility(View.VISIBLE);
                            checTot.setVisibility(View.VISIBLE);

                            submaths.setVisibility(View.VISIBLE);
                            mathsTh.setVisibility(View.VISIBLE);
                            mathspr.setVisibility(View.VISIBLE);
                            mathsTot.setVisibility(View.VISIBLE);

                            TextView subheads=(TextView) findViewById(R.id.mathssubtheory);
                            subheads.setText("Theory(70)");
                            subheads=(TextView) findViewById(R.id.mathssubprac);
                            subheads.setText("Practical(30)");
                        }
                        // The Maths stream shows the comp, phy, che, maths and eco blocks and
                        // leaves the column headers as they are.
                        if(mark.getString("Mark47").equals("Maths")){
                            subcomp.setVisibility(View.VISIBLE);
                            compth.setVisibility(View.VISIBLE);
                            comppr.setVisibility(View.VISIBLE);
                            comptot.setVisibility(View.VISIBLE);

                            Phy.setVisibility(View.VISIBLE);
                            Phyth.setVisibility(View.VISIBLE);
                            Phypr.setVisibility(View.VISIBLE);
                            Phytot.setVisibility(View.VISIBLE);

                            subche.setVisibility(View.VISIBLE);
                            cheTh.setVisibility(View.VISIBLE);
                            cheprac.setVisibility(View.VISIBLE);
                            checTot.setVisibility(View.VISIBLE);

                            submaths.setVisibility(View.VISIBLE);
                            mathsTh.setVisibility(View.VISIBLE);
                            mathspr.setVisibility(View.VISIBLE);
                            mathsTot.setVisibility(View.VISIBLE);

                            subeco.setVisibility(View.VISIBLE);
                            ecoth.setVisibility(View.VISIBLE);
                            ecopr.setVisibility(View.VISIBLE);
                            ecotot.setVisibility(View.VISIBLE);
                        }
                        // The Info stream shows the info, acc, bst and eco blocks.
                        if(mark.getString("Mark47").equals("Info")){
                            subinfo.setVisibility(View.VISIBLE);
                            infoth.setVisibility(View.VISIBLE);
                            infopr.setVisibility(View.VISIBLE);
                            infotot.setVisibility(View.VISIBLE);

                            subacc.setVisibility(View.VISIBLE);
                            accth.setVisibility(View.VISIBLE);
                            accpr.setVisibility(View.VISIBLE);
                            acctot.setVisibility(View.VISIBLE);

                            subbst.setVisibility(View.VISIBLE);
                            bstth.setVisibility(View.VISIBLE);
                            bstpr.setVisibility(View.VISIBLE);
                            bsttot.setVisibility(View.VISIBLE);

                            subeco.setVisibility(View.VISIBLE);
                            ecoth.setVisibility(View.VISIBLE);
                            ecopr.setVisibility(View.VISIBLE);
                            ecotot.setVisibility(View.VISIBLE);
                        }
                        // BioInfo shows the info, bio, phy and che blocks and retitles the info
                        // columns as Theory(70) and Practical(30).
                        if(mark.getString("Mark47").equals("BioInfo")){
                            subinfo.setVisibility(View.VISIBLE);
                            infoth.setVisibility(View.VISIBLE);
                            infopr.setVisibility(View.VISIBLE);
                            infotot.setVisibility(View.VISIBLE);

                            TextView subheads=(TextView) findViewById(R.id.infosubtheory);
                            subheads.setText("Theory(70)");
                            subheads=(TextView) findViewById(R.id.infosubprac);
                            subheads.setText("Practical(30)");

                            subbio.setVisibility(View.VISIBLE);
                            Bioth.setVisibility(View.VISIBLE);
                            Biopr.setVisibility(View.VISIBLE);
                            Biotot.setVisibility(View.VISIBLE);

                            Phy.setVisibility(View.VISIBLE);
                            Phyth.setVisibility(View.VISIBLE);
                            Phypr.setVisibility(View.VISIBLE);
                            Phytot.setVisibility(View.VISIBLE);

                            subche.setVisibility(View.VISIBLE);
                            cheTh.setVisibility(View.VISIBLE);
                            cheprac.setVisibility(View.VISIBLE);
                            checTot.setVisibility(View.VISIBLE);
                        }
                    }

                } catch (JSONException e) {
                    // A missing key or an empty array ends the fill here; cells already written
                    // keep their new values and the rest keep older ones.
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Marks not available !", Toast.LENGTH_SHORT).show();
                    loading.dismiss();
                }
                // Reached on both success and parse failure, so the dialog closes either way.
                loading.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network or HTTP failures only log and close the dialog; the screen keeps
                // whatever marks it showed before, and the user sees no message.
                Log.e("Volley", volleyError.toString());
                loading.dismiss();
            }
        });
        // Hands the request to the queue from VolleySingleton; the listeners above run when it
        // completes.
        VolleySingleton.getInstance(this).addToRequestQueue(jsonArrayRequest);
    }
    /**
     * Click handler taking a View, the signature a layout onClick attribute needs; it starts the
     * studentHome activity and does not call finish on this one.
     */
    public void backevent(View view){
        startActivity(new Intent(Academics.this, studentHome.class));
    }
}

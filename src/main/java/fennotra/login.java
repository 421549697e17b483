/*
 * Checks a user's credentials against the school web service and opens the home screen for the
 * chosen role. The role comes from the "role" extra of the starting intent. The click handler
 * checks that both fields are non-blank and then calls validate, which sends a GET request. Each
 * record in a non-empty reply is stored in the "mypref" preferences for later screens to read; an
 * empty array counts as refused credentials.
 */
package fennotra;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class login extends AppCompatActivity {
private EditText username,password;
    private TextView textView;
    public Button loginbtn;
    String role;
    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        username=(EditText)findViewById(R.id.edittextusername);
        password=(EditText)findViewById(R.id.edittextpassword);

        Bundle bundle = getIntent().getExtras();
        // getExtras must not return null here, so the starting intent has to carry extras,
        // including "role".
        role = bundle.getString("role");

        loginbtn=(Button)findViewById(R.id.btnlogin);
        loginbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed only for the emptiness check; validate gets the untrimmed
                // text, so surrounding spaces are sent as typed.
                if(username.getText().toString().trim().isEmpty()){
                    username.setError("UserName can't be empty");
                    username.requestFocus();
                }
                else if(password.getText().toString().trim().isEmpty()){
                    password.setError("Password can't be empty");
                    password.requestFocus();
                }
                else {
                    validate(username.getText().toString(), password.getText().toString(), role);
                }

            }
        });
    }

    public void validate(String username, String password,String role)
    {
        // Assigned before the request is queued so the response callback can write to it.
        sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // Uri.encode keeps characters such as & or spaces in the username and password from
        // breaking the query; role is appended unencoded.
        String url="http://school-portal.example/api/School/GetVUser?Username="+Uri.encode(username) + "&Password=" +Uri.encode(password)+"&user="+role;
        JsonArrayRequest request=new JsonArrayRequest(url, new Response.Listener<JSONArray>()
        {
            @Override
            public void onResponse(JSONArray response) {
                for(int j=0;j<response.length();j++) {
                    try {
                        JSONObject jsonObject = response.getJSONObject(j);
                        LoginEntity myuser = new LoginEntity();
                        myuser.setName(jsonObject.getString("Name"));
                        myuser.setInfo(jsonObject.getString("Info"));
                        myuser.setID(jsonObject.getString("ID"));
                        SharedPreferences.Editor editor=sharedpreferences.edit();
                        // Stored as one comma-joined string, e.g. Info VII A and ID 1023 end as
                        // ...,VII A,1023. studentHome splits this on commas and reads index 0 as
                        // the name, 1 as the class and 2 as the ID, so a comma inside any field
                        // would shift those positions.
                        editor.putString("Name", myuser.Name +","+ myuser.Info+","+myuser.ID);
                        // commit writes synchronously, so the value is saved before the next
                        // activity reads it.
                        editor.commit();
                        Toast.makeText(getApplicationContext(), "Login Successful", Toast.LENGTH_SHORT).show();
                        // Only the exact role "student" leads to studentHome; any other role is
                        // stored as teacher and opens teacherHome.
                        if(role.equals("student"))
                        {
                            editor.putString("userrole","student");
                            editor.commit();
                            Intent intent=new Intent(login.this,studentHome.class);
                            startActivity(intent);
                        }
                        else  {
                            editor.putString("userrole","teacher");
                            editor.commit();
                            Intent intent=new Intent(login.this,teacherHome.class);
                            startActivity(intent);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // An empty array is treated as refused credentials; the error listener handles
                // only failed requests.
                if(response.length()==0)
                {
                    Toast.makeText(getApplicationContext(), "Invalid Credentials ! Try again.", Toast.LENGTH_SHORT).show();
                }

                }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Volley", error.toString());
                Toast.makeText(getApplicationContext(), "Login failed ! Try again.", Toast.LENGTH_SHORT).show();
            }
        });
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

}

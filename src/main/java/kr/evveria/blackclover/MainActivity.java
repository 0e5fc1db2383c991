/*
 * Lets the user enter a minimum, maximum and count, and draws that many distinct random integers
 * from the inclusive range between them. onCreate opens the "sp" preferences before init, because
 * init binds the views, fills the fields from the saved values and loads a banner ad. A click on
 * btn_get checks and saves the inputs, then getNumber shows the result by hiding get_ll and
 * showing number_ll. btn_again clears the result and swaps the two layouts back.
 */
package kr.evveria.blackclover;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.HashSet;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * get_ll holds the input form and number_ll holds the result; only one of them is visible at a
     * time.
     */
    LinearLayout get_ll, number_ll;
    EditText et_min, et_max, et_count;
    TextView tv_number;
    Button btn_get, btn_again;
    /**
     * Stores the last parsed min, max and count, so the fields can be refilled on the next launch.
     */
    SharedPreferences sp;
    AdView adview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        sp = getSharedPreferences("sp", Context.MODE_PRIVATE);
        init();
    }

    public void init() {
        get_ll = findViewById(R.id.get_ll);
        number_ll = findViewById(R.id.number_ll);
        et_min = findViewById(R.id.et_min);
        et_max = findViewById(R.id.et_max);
        et_count = findViewById(R.id.et_count);
        tv_number = findViewById(R.id.tv_number);
        btn_get = findViewById(R.id.btn_get);
        btn_again = findViewById(R.id.btn_again);
        adview = findViewById(R.id.adview);

        btn_get.setOnClickListener(this);
        btn_again.setOnClickListener(this);

        etInit();
        adInit();
    }

    public void etInit() {
        // Each key defaults to 0, so on first launch all three fields show "0" rather than being
        // empty.
        et_min.setText(sp.getInt("min", 0)+"");
        et_max.setText(sp.getInt("max", 0)+"");
        et_count.setText(sp.getInt("count", 0)+"");
    }

    public void adInit() {
        try {
            // Any failure while setting up or loading the ad is caught and printed, so it does not
            // stop the activity from starting.
            MobileAds.initialize(this, getResources().getString(R.string.admob_id));
            AdRequest adRequest = new AdRequest.Builder().build();
            adview.loadAd(adRequest);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getNumber(int min, int max, int count) {
        // A set drops repeated draws, so the loop keeps drawing until count distinct values exist.
        // onClick ensures count is no larger than n, so the loop can end. A count of 0 or less
        // skips the loop and leaves the text empty.
        HashSet<Integer> hs = new HashSet<>();
        // Example: min 1, max 10 gives n 10, so random*n lies in [0,10), truncates to 0..9, and
        // adding min gives 1..10.
        int n = max-min+1;
        while (hs.size()<count) {
            double random = Math.random();
            random = random*n;
            // truncate the offset before shifting so negative ranges stay in bounds
            hs.add((int)random+min);
        }
        String number = "";
        boolean first = true;
        // Values are joined in the set's iteration order, not the order they were drawn.
        for (Integer i: hs) {
            if (first) {
                number = ""+i;
                first = false;
            } else
                number = number+" , "+i;
        }
        tv_number.setText(number);
        get_ll.setVisibility(View.GONE);
        number_ll.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get:
                if (et_min.getText().length()>0) {
                    if (et_max.getText().length()>0) {
                        if (et_count.getText().length()>0) {
                            try {
                                int min = Integer.valueOf(et_min.getText().toString());
                                int max = Integer.valueOf(et_max.getText().toString());
                                int count = Integer.valueOf(et_count.getText().toString());
                                // The values are saved before the range check, so even rejected
                                // input is restored by etInit later.
                                sp.edit().putInt("min", min).commit();
                                sp.edit().putInt("max", max).commit();
                                sp.edit().putInt("count", count).commit();
                                // max must be strictly greater than min, so equal bounds are
                                // rejected. Example: min 1, max 5, count 6 gives a range of 5,
                                // which is below 6, so the wrong_range toast is shown.
                                if (max>min) {
                                    if ((max-min+1)>=count)
                                        getNumber(min, max, count);
                                    else
                                        Toast.makeText(MainActivity.this, getResources().getString(R.string.wrong_range), Toast.LENGTH_LONG).show();
                                }
                                else
                                    Toast.makeText(MainActivity.this, getResources().getString(R.string.wrong_range), Toast.LENGTH_LONG).show();
                            }
                            catch (Exception e) {
                                // Non-numeric input makes Integer.valueOf throw, and the
                                // exception's message is shown as the toast.
                                Toast.makeText(MainActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                        else {
                            Toast.makeText(MainActivity.this, getResources().getString(R.string.count_null), Toast.LENGTH_LONG).show();
                            et_count.requestFocus();
                        }
                    }
                    else {
                        Toast.makeText(MainActivity.this, getResources().getString(R.string.max_null), Toast.LENGTH_LONG).show();
                        et_max.requestFocus();
                    }
                }
                else {
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.min_null), Toast.LENGTH_LONG).show();
                    et_min.requestFocus();
                }
                break;
            case R.id.btn_again:
                // Clears the old result so it is not briefly shown before the next draw.
                tv_number.setText("");
                number_ll.setVisibility(View.GONE);
                get_ll.setVisibility(View.VISIBLE);
                break;
        }
    }
}

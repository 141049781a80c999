/*
 * A full-screen list of offers fetched as a JSON array. Each element's name, logo and link go into
 * three index-aligned lists. The adapter draws names and logos, and a tap on an offer row opens
 * its link in a viewer app. Loading starts once in onCreate on the shared Volley queue, and the
 * list refreshes when the response arrives.
 */
package com.talmedex.video.status.real.cash.win.Talmedex_UI;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.talmedex.video.status.real.cash.win.R;
import com.talmedex.video.status.real.cash.win.Talmedex_Adapter.Talmedex_FyberOfferAdapter;
import com.talmedex.video.status.real.cash.win.Talmedex_Utils.CustomVolleyRequest;
import com.talmedex.video.status.real.cash.win.Talmedex_Utils.Talmedex_Constant;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class Talmedex_OfferActivity extends AppCompatActivity {

    /**
     * These three lists stay parallel: index i in each describes the same offer, because every
     * response appends to all three together.
     */
    ArrayList<String> images = new ArrayList<>();
    ArrayList<String> names = new ArrayList<>();
    ArrayList<String> links = new ArrayList<>();
    Talmedex_FyberOfferAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talmedex_offer);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        findViewById(R.id.andro_Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ListView listView = findViewById(R.id.andro_listOffer);
        // The adapter gets only images and names, and links are read here on click.
        adapter = new Talmedex_FyberOfferAdapter(this, images, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only rows of view type 0 open a link, and other row types ignore taps. The
                // position is passed through the adapter's getRealPosition before indexing links.
                if (adapter.getItemViewType(position) == 0) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(links.get(adapter.getRealPosition(position)))));
                }
            }
        });

        // Volley runs the request off the main thread and delivers both callbacks on the main
        // thread, so the lists and adapter can be changed there directly.
        CustomVolleyRequest.getInstance(this).getRequestQueue().add(new JsonArrayRequest(Talmedex_Constant.DATA_URL_First,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject offer = response.optJSONObject(i);
                            // optString returns an empty string for a missing key, so an offer
                            // without a link parses to an empty URI.
                            names.add(offer.optString("name"));
                            images.add(offer.optString("logo"));
                            links.add(offer.optString("link"));
                        }
                        // This is called once after all elements are appended, so the adapter
                        // never sees the lists partly filled.
                        adapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the lists stay as they were and only a short toast is shown, with no
                // retry.
                Toast.makeText(Talmedex_OfferActivity.this, "Unable to load offers", Toast.LENGTH_SHORT).show();
            }
        }));
    }
}

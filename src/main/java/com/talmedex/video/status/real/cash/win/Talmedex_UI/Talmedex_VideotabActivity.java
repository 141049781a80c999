/*
 * Shows two lists on one screen: videos fetched from the server page by page, and the .mp4 files
 * in the folder that Talmedex_FullVideoPlay_Activity saves into. Tab buttons swap which
 * RecyclerView is visible, and the downloads list is rebuilt from disk on each tap. Paging state
 * lives in currentPage, isLoading and isLastPage: loadPage sets isLoading before each request, the
 * scroll listener asks for currentPage + 1 only while no request is pending and more pages remain,
 * and the callbacks clear isLoading and advance currentPage only on success.
 */
package com.talmedex.video.status.real.cash.win.Talmedex_UI;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.talmedex.video.status.real.cash.win.R;
import com.talmedex.video.status.real.cash.win.Talmedex_Adapter.Talmedex_CreationAdapter;
import com.talmedex.video.status.real.cash.win.Talmedex_Adapter.Talmedex_VideosAdapter;
import com.talmedex.video.status.real.cash.win.Talmedex_Model.Talmedex_Creation;
import com.talmedex.video.status.real.cash.win.Talmedex_Pagination.ApiClient;
import com.talmedex.video.status.real.cash.win.Talmedex_Pagination.ApiInterface;
import com.talmedex.video.status.real.cash.win.Talmedex_Pagination.Movie;
import com.talmedex.video.status.real.cash.win.Talmedex_Pagination.MoviesResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Talmedex_VideotabActivity extends AppCompatActivity {
    RecyclerView rvVideos, rvDownloads;
    LinearLayoutManager layoutManager;
    Talmedex_VideosAdapter adapter;
    ApiInterface api;
    /**
     * Last page loaded; stays at 0 until page 1 succeeds, so a failed page is requested again by
     * the next qualifying scroll.
     */
    int currentPage = 0;
    boolean isLoading = false;
    boolean isLastPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talmedex_videotab);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        findViewById(R.id.andro_Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        rvVideos = findViewById(R.id.andro_recyclerVideos);
        rvDownloads = findViewById(R.id.andro_recyclerDownloads);
        layoutManager = new LinearLayoutManager(this);
        rvVideos.setLayoutManager(layoutManager);
        // A LayoutManager can be attached to only one RecyclerView, so the downloads list needs
        // its own.
        rvDownloads.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Talmedex_VideosAdapter(new ArrayList<Movie>(), this);
        rvVideos.setAdapter(adapter);
        rvVideos.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: with 12 rows, a downward scroll (dy > 0) that shows position 11 meets
                // 11 >= 12 - 1 and requests the next page.
                if (dy > 0 && !isLoading && !isLastPage
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadPage(currentPage + 1);
                }
            }
        });

        findViewById(R.id.andro_tabVideos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rvDownloads.setVisibility(View.GONE);
                rvVideos.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.andro_tabDownloads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rvVideos.setVisibility(View.GONE);
                rvDownloads.setVisibility(View.VISIBLE);
                showDownloads();
            }
        });

        api = ApiClient.getApi();
        loadPage(1);
    }

    private void loadPage(final int page) {
        // Set before the request so scrolls during the call cannot start a second one.
        isLoading = true;
        // Page 1 has no loading footer, so a failed first page leaves the list empty.
        if (page > 1) {
            adapter.addLoadingFooter();
        }
        api.getAllVideos(page).enqueue(new Callback<MoviesResponse>() {
            @Override
            public void onResponse(Call<MoviesResponse> call, Response<MoviesResponse> response) {
                // HTTP errors and empty bodies go to onFailure, which removes the footer and
                // clears isLoading; the return keeps the footer from being removed twice.
                if (!response.isSuccessful() || response.body() == null) {
                    onFailure(call, new Exception(response.message()));
                    return;
                }
                if (page > 1) {
                    adapter.removeLoadingFooter();
                }
                isLoading = false;
                currentPage = page;
                // Example: with getTotalPages() of 2, page 1 leaves isLastPage false and page 2
                // sets it true, which stops further loads.
                isLastPage = page >= response.body().getTotalPages();
                adapter.addAll(response.body().getResults());
            }

            @Override
            public void onFailure(Call<MoviesResponse> call, Throwable t) {
                if (page > 1) {
                    adapter.removeLoadingFooter();
                }
                isLoading = false;
                Toast.makeText(Talmedex_VideotabActivity.this, "Unable to load videos", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showDownloads() {
        ArrayList<Talmedex_Creation> creations = new ArrayList<>();
        File[] files = Talmedex_FullVideoPlay_Activity.getDownloadFolder().listFiles();
        // listFiles gives null when the folder is missing or unreadable, leaving the list empty.
        if (files != null) {
            // Files compare by path name, so a.mp4 lists before b.mp4.
            Arrays.sort(files);
            for (File file : files) {
                if (file.getName().endsWith(".mp4")) {
                    creations.add(new Talmedex_Creation(file.getAbsolutePath()));
                }
            }
        }
        rvDownloads.setAdapter(new Talmedex_CreationAdapter(creations, this));
    }
}

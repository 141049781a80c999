/*
 * Lists downloaded videos in a RecyclerView, one row per Talmedex_Creation, with a Glide thumbnail
 * loaded from the item's local file path. Each row has four taps. The row container and the play
 * control both start Talmedex_DownloadPlayActivity with the path under "video_path", the more
 * control shares the file, and the delete control asks for confirmation first. The adapter works
 * on the caller's list directly, and deleteFile removes an entry only after the file on disk is
 * gone. Sharing first runs a media scan so the file has a content Uri to send.
 */
package com.talmedex.video.status.real.cash.win.Talmedex_Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talmedex.video.status.real.cash.win.Talmedex_Model.Talmedex_Creation;
import com.talmedex.video.status.real.cash.win.Talmedex_UI.Talmedex_DownloadPlayActivity;
import com.talmedex.video.status.real.cash.win.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class Talmedex_CreationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list, stored as given rather than copied, so removals made by deleteFile also
     * show in the caller's list.
     */
    private ArrayList<Talmedex_Creation> mRecyclerViewItems;
    private Context mContext;

    public Talmedex_CreationAdapter(ArrayList<Talmedex_Creation> recyclerViewItems, Context context) {
        this.mRecyclerViewItems = recyclerViewItems;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; every row uses the
        // same layout, so viewType is not consulted.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.talmedex_item_creation, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        // position is captured as final by the delete listener, so deleteFile gets the index the
        // row had when it was bound.
        final Talmedex_Creation recyclerViewItem = mRecyclerViewItems.get(position);
        Glide.with(mContext)
                .load(new File(recyclerViewItem.getStrVideoDownloadPath()))
                .into(viewHolder.ivMyDownloadItem);

        viewHolder.llMyDownloadItemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, Talmedex_DownloadPlayActivity.class).putExtra("video_path", recyclerViewItem.getStrVideoDownloadPath()));
            }
        });
        viewHolder.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, Talmedex_DownloadPlayActivity.class).putExtra("video_path", recyclerViewItem.getStrVideoDownloadPath()));

            }
        });
        viewHolder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File file = new File(recyclerViewItem.getStrVideoDownloadPath());
                shareVideo(file.getName(), recyclerViewItem.getStrVideoDownloadPath());
            }
        });

        viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteFile(recyclerViewItem.getStrVideoDownloadPath(), position);

            }
        });

    }

    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llMyDownloadItemContainer;
        private ImageView ivMyDownloadItem;
        private LinearLayout ivPlay;
        private LinearLayout ivMore;
        private LinearLayout ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            llMyDownloadItemContainer = itemView.findViewById(R.id.llMyDownloadItemContainer);
            ivMyDownloadItem = itemView.findViewById(R.id.andro_MyDownloadItem);
            ivPlay = itemView.findViewById(R.id.andro_Play);
            ivMore = itemView.findViewById(R.id.andro_More);
            ivDelete = itemView.findViewById(R.id.andro_Delete);
        }
    }

    /**
     * Shows a confirmation dialog. Only on Yes, and only if the file exists and File.delete()
     * returns true, is the item removed from the list and the whole list redrawn. If the file is
     * missing or can't be deleted, the row stays and the dialog just closes.
     */
    private void deleteFile(final String path, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Set the alert dialog title
        builder.setTitle("Confirmation !");
        // Display a message on alert dialog
        builder.setMessage("Are you sure you want to delete this file ?");
        // Not cancelable, so back or an outside tap won't close it and the user must pick Yes or
        // No.
        builder.setCancelable(false);
        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        File myFile = new File(path);
                        if (myFile.exists()) {
                            if (myFile.delete()) {
                                mRecyclerViewItems.remove(position);
                                notifyDataSetChanged();
                            }
                        }
                        dialog.dismiss();

                    }
                });
        // Display a negative button on alert dialog
        builder.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create();
        // Finally, display the alert dialog
        builder.show();
    }

    public void shareVideo(String filename, String path) {
        MediaScannerConnection.scanFile(mContext,
                new String[]{path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Intent shareIntent = new Intent(
                                Intent.ACTION_SEND);
                        shareIntent.setType("video/*");
                        shareIntent.putExtra(
                                Intent.EXTRA_TEXT, path);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        mContext.startActivity(Intent.createChooser(shareIntent,
                                "Share Video"));
                    }
                });


    }
}

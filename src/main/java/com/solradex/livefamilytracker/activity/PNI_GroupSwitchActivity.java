/*
 * Lets the logged-in user switch their active group by reopening one they already belong to,
 * joining an existing group by id, or creating a new one. `initialize` reads the ids under
 * users/<loggedInUserId>/groupid once into `groupList`, leaving out the current group, and shows
 * them through `GroupAdapter`. `onClick` reads the whole "groups" node to check an entered id or
 * to pick a new one. The create path runs `getUniqueGroupId`, then `postGroupId`, then
 * `addGroupToUser`, then `updatePrefs`, and each step starts the next only on success. Every
 * successful path ends by setting the `PNI_StartActivity.groupId` static and the stored
 * preference, opening `PNI_MainActivity` and finishing. One shared progress dialog is shown before
 * each request and dismissed in each callback branch.
 */
package com.solradex.livefamilytracker.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solradex.livefamilytracker.PNI_Help;
import com.solradex.livefamilytracker.R;
import com.solradex.livefamilytracker.databinding.ActivityGroupSwitchBinding;
import com.solradex.livefamilytracker.databinding.RvGroupBinding;
import com.solradex.livefamilytracker.utils.PNI_Utils;

import java.util.ArrayList;

/**
 * Implements View.OnClickListener so one onClick serves both the join button and the create
 * button, told apart by view id.
 */
public class PNI_GroupSwitchActivity extends AppCompatActivity implements View.OnClickListener{

    private static final String TAG = "GroupSwitchActivity";
    private ActivityGroupSwitchBinding binder;
    /**
     * Created in onCreate but only held between onResume and onPause, which keeps the screen fully
     * on while this activity is in the foreground.
     */
    private PowerManager.WakeLock wakeLock;
    private FirebaseDatabase database;
    /**
     * Filled only by the single read in initialize, then read both by GroupAdapter and by the join
     * check in onClick.
     */
    private ArrayList<String> groupList;
    private GroupAdapter groupAdapter;
    /**
     * Created once and reused: shown before each database request and dismissed in that request's
     * success or failure branch.
     */
    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binder = ActivityGroupSwitchBinding.inflate(getLayoutInflater());
        this.setContentView(this.binder.getRoot());


        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Only creates the lock; onResume acquires it, and each acquire is matched by the release
        // in onPause.
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen");

        initialize();

        binder.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        PNI_Help.setSize(binder.btnBack, 90, 90,true);


        PNI_Help.setSize(binder.joinLayout, 732,486,true);


        PNI_Help.setSize(binder.groupLayout, 602, 272,true);


        PNI_Help.setSize(binder.btnJoin, 366, 112,true);


        PNI_Help.setSize(binder.btnCreateGroup,325, 99,true);
    }

    private void initialize()
    {
        database = FirebaseDatabase.getInstance();
        progressDialog = PNI_Help.createProgressDialog(this);

        // Stays visible until the read below returns; both onDataChange and onCancelled dismiss
        // it.
        progressDialog.show();

        binder.btnJoin.setOnClickListener(this);
        binder.btnCreateGroup.setOnClickListener(this);
        binder.rvGroup.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        groupList = new ArrayList<>();
        // A single-value read, so later changes to this node do not refresh the list while the
        // activity is open.
        database.getReference("users/"+PNI_StartActivity.loggedInUserId+"/groupid").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                progressDialog.dismiss();
                if (snapshot.getValue() != null)
                {
                    for (DataSnapshot snap : snapshot.getChildren())
                    {
                        // Skips null values and the current group, compared with Object.equals
                        // against the stored String. Example: children {k1:"G1", k2:"G2"} with
                        // current group "G1" gives groupList ["G2"].
                        if (snap.getValue() != null && !snap.getValue().equals(PNI_StartActivity.groupId))
                        {
                            groupList.add(String.valueOf(snap.getValue()));
                        }
                    }
                }

                // With nothing to show, no adapter is attached, so the RecyclerView stays empty
                // and only the toast appears.
                if (groupList.size() == 0)
                {
                    Toast.makeText(PNI_GroupSwitchActivity.this, "No other groups found. Create one by logging out and creating new.", Toast.LENGTH_LONG).show();
                }
                else
                {
                    // The adapter reads groupList directly, so it is created only after the loop
                    // has finished filling the list.
                    groupAdapter = new GroupAdapter();
                    binder.rvGroup.setAdapter(groupAdapter);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                progressDialog.dismiss();
                Log.i(TAG, "onCancelled: "+error.getDetails());
                Toast.makeText(PNI_GroupSwitchActivity.this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_join)
        {
            // A null result counts as invalid input, so no request is made.
            String groupId = binder.groupIdView.getTextIfValid();
            if (groupId == null)
                Toast.makeText(PNI_GroupSwitchActivity.this, "Please enter a valid group Id", Toast.LENGTH_SHORT).show();
            else
            {

                // When offline, the dialog is never shown, so there is nothing to dismiss on this
                // branch.
                if (PNI_Utils.isInternetAvailable(this))
                {
                    progressDialog.show();
                    // Group ids are stored as values under push keys (see postGroupId), so the
                    // match below scans child values, not keys.
                    database.getReference("groups").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            // An empty "groups" node gives the same message as an unknown id.
                            if (snapshot.getValue() == null)
                            {
                                progressDialog.dismiss();
                                Toast.makeText(PNI_GroupSwitchActivity.this, "No such group exists.", Toast.LENGTH_SHORT).show();
                            }
                            else
                            {
                                boolean isExistingId = false;
                                for (DataSnapshot snap : snapshot.getChildren())
                                {
                                    if (snap.getValue() != null && snap.getValue().toString().equals(groupId))
                                    {
                                        isExistingId = true;
                                        break;
                                    }
                                }

                                if (isExistingId)
                                {
                                    // If the group is the current one or already in the user's
                                    // list, the app switches to it without writing. Otherwise it
                                    // is first recorded under the user.
                                    boolean hasGroup = groupId.equals(PNI_StartActivity.groupId);
                                    for (String group : groupList)
                                    {
                                        if (group.equals(groupId))
                                        {
                                            hasGroup = true;
                                            break;
                                        }
                                    }

                                    if (hasGroup)
                                    {
                                        progressDialog.dismiss();
                                        // The static and the preference are updated before
                                        // PNI_MainActivity starts, so it sees the new group id.
                                        updatePrefs(groupId);
                                        Intent intent = new Intent(PNI_GroupSwitchActivity.this, PNI_MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                    else
                                    {
                                        // No dismiss here, because addGroupToUser dismisses the
                                        // dialog itself in every branch.
                                        addGroupToUser(groupId);
                                    }
                                }
                                else
                                {
                                    progressDialog.dismiss();
                                    Toast.makeText(PNI_GroupSwitchActivity.this, "No such group exists.", Toast.LENGTH_SHORT).show();
                                }
                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {
                            progressDialog.dismiss();
                            Log.i(TAG, "onCancelled: "+error.getDetails());
                            Toast.makeText(PNI_GroupSwitchActivity.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                else
                {
                    Toast.makeText(PNI_GroupSwitchActivity.this, "Internet unavailable.", Toast.LENGTH_SHORT).show();
                }

            }
        }
        else if (id == R.id.btn_create_group)
        {
            if (PNI_Utils.isInternetAvailable(this))
            {
                progressDialog.show();
                database.getReference("groups").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        String groupId;
                        if (snapshot.getValue() != null)
                        {
                            // When groups exist, the new id is regenerated until it matches none
                            // of them. When the node is empty, any generated id has nothing to
                            // clash with.
                            groupId = getUniqueGroupId(snapshot);
                        }
                        else
                            groupId = PNI_Utils.generateGroupId();

                        // The dialog stays up; postGroupId and addGroupToUser dismiss it on
                        // failure, or after the final success.
                        postGroupId(groupId);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        progressDialog.dismiss();
                        Log.i(TAG, "onCancelled: "+error.getDetails());
                        Toast.makeText(PNI_GroupSwitchActivity.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            else
            {
                Toast.makeText(PNI_GroupSwitchActivity.this, "Internet unavailable", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Generates an id and scans every child value of the snapshot. On a match it calls itself
     * again with a fresh id and rescans from the start, so it returns the first id absent from
     * this snapshot, with one extra call per collision.
     */
    private String getUniqueGroupId(DataSnapshot snapshot)
    {
        String groupId = PNI_Utils.generateGroupId();
        for (DataSnapshot snap : snapshot.getChildren())
        {
            if (snap.getValue() != null && snap.getValue().toString().equals(groupId))
            {
                return getUniqueGroupId(snapshot);
            }
        }

        return groupId;
    }

    /**
     * Checks connectivity again because time has passed since the "groups" read. push() adds a
     * child under a new generated key with the id as its value, and only on success does it go on
     * to link the id to the user.
     */
    private void postGroupId(String groupId)
    {
        if (PNI_Utils.isInternetAvailable(this))
        {
            database.getReference("groups").push().setValue(groupId).addOnSuccessListener(unused -> addGroupToUser(groupId)).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    progressDialog.dismiss();
                    Log.i(TAG, "postGroupId: "+e.getMessage());
                    Toast.makeText(PNI_GroupSwitchActivity.this, "Id update failed.", Toast.LENGTH_SHORT).show();
                }
            });
        }
        else
        {
            progressDialog.dismiss();
            Toast.makeText(PNI_GroupSwitchActivity.this, "Internet unavailable.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Appends the id under a new push key in the user's groupid list, which initialize reads on
     * later visits. The join path calls this only for ids not already current or in groupList, so
     * it does not add duplicates there. On success it dismisses the dialog, updates preferences,
     * opens PNI_MainActivity and finishes.
     */
    private void addGroupToUser(String groupId)
    {
        if (PNI_Utils.isInternetAvailable(this))
        {
            database.getReference("users/"+PNI_StartActivity.loggedInUserId+"/groupid").push().setValue(groupId).addOnSuccessListener(unused -> {
                progressDialog.dismiss();
                updatePrefs(groupId);
                startActivity(new Intent(PNI_GroupSwitchActivity.this, PNI_MainActivity.class));
                finish();
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    progressDialog.dismiss();
                    Log.i(TAG, "addGroupToUser: "+e.getMessage());
                    Toast.makeText(PNI_GroupSwitchActivity.this, "Id update failed.", Toast.LENGTH_SHORT).show();
                }
            });
        }
        else
        {
            progressDialog.dismiss();
            Toast.makeText(PNI_GroupSwitchActivity.this, "Internet unavailable.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The static field and the stored preference are updated together, so both hold the same group
     * id. apply() writes to disk asynchronously. The callers open PNI_MainActivity.
     */
    private void updatePrefs(String groupId)
    {
        // The static is set first and then written under the "group" key, so the preference stores
        // exactly this value.
        PNI_StartActivity.groupId = groupId;
        SharedPreferences prefs = getSharedPreferences("FamilyTrackerPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("group", PNI_StartActivity.groupId);
        editor.apply();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the lock taken in onResume, so it is not held while the activity is in the
        // background.
        wakeLock.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        wakeLock.acquire();
    }

    private class GroupAdapter extends RecyclerView.Adapter<PNI_GroupSwitchActivity.GroupAdapter.GroupViewHolder>
    {
        /**
         * Holds the binding inflated most recently. The GroupViewHolder constructor reads its
         * views from this field, so the holder must be built right after inflate in
         * onCreateViewHolder, as it is below.
         */
        private RvGroupBinding groupBinder;

        GroupAdapter()
        {

        }

        @NonNull
        @Override
        public PNI_GroupSwitchActivity.GroupAdapter.GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            groupBinder = RvGroupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // The holder takes itemView from the same binding just stored in groupBinder, so its
            // fields belong to this row.
            return new PNI_GroupSwitchActivity.GroupAdapter.GroupViewHolder(groupBinder.getRoot());
        }

        @Override
        public void onBindViewHolder(@NonNull PNI_GroupSwitchActivity.GroupAdapter.GroupViewHolder holder, int position) {
            String groupId = groupList.get(position);
            holder.tvGroupId.setText(groupId);
            // Rows list groups already stored under the user, so joining one only updates
            // preferences and navigates, with no database write.
            holder.btnJoin.setOnClickListener(v -> {
                updatePrefs(groupId);
                startActivity(new Intent(PNI_GroupSwitchActivity.this, PNI_MainActivity.class));
                finish();
            });
        }

        @Override
        public int getItemCount() {
            // Size is read live from groupList, which is not changed after the adapter is
            // attached.
            return groupList.size();
        }

        class GroupViewHolder extends RecyclerView.ViewHolder
        {
            private TextView tvGroupId;
            private ImageView btnJoin;
            RelativeLayout layout;
            GroupViewHolder(@NonNull View itemView) {
                super(itemView);
                // At this point groupBinder is the binding whose root is itemView, set just before
                // the constructor ran.
                tvGroupId = groupBinder.tvGroupId;
                btnJoin = groupBinder.btnJoin;
                layout = groupBinder.layoutBox;

                PNI_Help.setSize(layout, 994, 153,true);


                PNI_Help.setSize(btnJoin,191, 77,true);
            }
        }
    }
}

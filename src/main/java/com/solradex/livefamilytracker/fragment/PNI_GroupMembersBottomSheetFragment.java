/*
 * Shows a group's members in a bottom sheet dialog, as a vertical list or, when there are none, a
 * "no member" text. The caller passes data through setMemberList, which may run before or after
 * the view exists: onCreateView picks the visible view from the list held at that moment, and
 * onViewCreated attaches the adapter. The adapter reads the fragment's memberList field on every
 * call, so replacing that field and notifying the adapter is enough to show new data. Rows are
 * built by inflating a binding into the adapter's field and then constructing a holder whose
 * fields read from it.
 */
package com.solradex.livefamilytracker.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.solradex.livefamilytracker.R;
import com.solradex.livefamilytracker.databinding.FragmentGroupMembersBinding;
import com.solradex.livefamilytracker.databinding.RvMemberBinding;
import com.solradex.livefamilytracker.pojo.PNI_User;

import java.util.ArrayList;

public class PNI_GroupMembersBottomSheetFragment extends BottomSheetDialogFragment {
    private FragmentGroupMembersBinding binder;
    private static final String TAG = "GroupMembersBottomSheet";
    /**
     * Set in onCreateView and later used by Glide when rows are bound.
     */
    private Context context;
    /**
     * Starts empty so that onCreateView works before any setMemberList call and shows the empty
     * text.
     */
    private ArrayList<PNI_User> memberList = new ArrayList<>();
    /**
     * Stays null until onViewCreated, which is why setMemberList checks it before notifying.
     */
    private PNI_GroupMembersBottomSheetFragment.MemberAdapter memberAdapter;

    /**
     * Replaces the list, redraws the rows that are showing and shows the list when it is
     * non-empty. An empty list leaves visibility unchanged, and before onCreateView the list's
     * state is applied there instead.
     */
    public void setMemberList(ArrayList<PNI_User> memberList) {
        this.memberList = memberList;
        if (memberAdapter != null)
            memberAdapter.notifyDataSetChanged();
        if (binder != null && memberList.size() > 0) {
            binder.tvNoMember.setVisibility(View.GONE);
            binder.rvMembers.setVisibility(View.VISIBLE);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Assigns the context field as a side effect of building the inflater.
        binder = FragmentGroupMembersBinding.inflate(LayoutInflater.from(context = getContext()), container, false);
        binder.rvMembers.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // Zero members shows tvNoMember and hides the list; one or more does the reverse.
        if (memberList.size() == 0) {
            binder.tvNoMember.setVisibility(View.VISIBLE);
            binder.rvMembers.setVisibility(View.GONE);
        } else {
            binder.tvNoMember.setVisibility(View.GONE);
            binder.rvMembers.setVisibility(View.VISIBLE);
        }

        return binder.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created only once the view exists; it keeps no list of its own.
        memberAdapter = new MemberAdapter();
        binder.rvMembers.setAdapter(memberAdapter);
    }

    private class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.MemberViewHolder> {


        /**
         * Holds the most recently inflated row, which the holder's field initializers read, so
         * inflation must happen just before each holder is constructed.
         */
        private RvMemberBinding binder;

        @Override
        public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            binder = RvMemberBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new MemberViewHolder(binder.getRoot());
        }

        @Override
        public void onBindViewHolder(@NonNull MemberViewHolder holder, int position) {
            // position stays below getItemCount, which is the current list's size.
            PNI_User user = memberList.get(position);
            holder.tvName.setText(user.getName());
            holder.tvLocation.setText(user.getLocation());
            // A color resource id is passed as the image, so the status view shows the accent
            // color for online users and black otherwise.
            int color = user.isOnline() ? R.color.colorAccent : R.color.colorBlack;
            holder.ivStatus.setImageResource(color);
            try {

                Glide.with(context)
                        .load(user.getImage())
                        .placeholder(R.drawable.ic_launcher_background)
                        .centerInside()
                        .into(holder.ivImage);

            } catch (Exception e) {
                // Image loading failures are ignored
            }
        }

        @Override
        public int getItemCount() {
            // Follows whichever list setMemberList last stored.
            return memberList.size();
        }

        class MemberViewHolder extends RecyclerView.ViewHolder {
            // Views are taken from the binding inflated just before this holder is created
            private ImageView ivImage = binder.ivImage;
            private TextView tvName = binder.tvName;
            private ImageView ivStatus = binder.ivStatus;
            private TextView tvLocation = binder.tvLocation;
            private ImageView ivBorder = binder.ivBorder;

            MemberViewHolder(@NonNull View itemView) {
                super(itemView);
                // Avatar size scales with screen width (232px on a 1080px-wide screen)
                RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams((232 * getResources().getDisplayMetrics().widthPixels) / 1080,(232 * getResources().getDisplayMetrics().widthPixels) / 1080);
                // The same params object is given to the avatar and its border, so both always get
                // the same square size.
                ivImage.setLayoutParams(layoutParams);
                ivBorder.setLayoutParams(layoutParams);

            }
        }
    }
}

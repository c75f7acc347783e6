/*
 * Feeds a sticky-header RecyclerView with LiveStreamUser rows, split into sections by user type.
 * The adapter stores the caller's list itself rather than a copy, so changes on either side are
 * seen by both. The merge methods add unseen users, using the list's equals-based contains and
 * indexOf. They update or skip users already present, then sort with LiveStreamUser.SortFeature
 * and call notifyDataSetChanged. getHeaderId maps each row's type to a string resource.
 * onBindHeaderViewHolder turns that id back into the section title.
 */
package com.norrolor.rtmp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.jixiuapp.android.app.R;
import com.norrolor.rtmp.broadcast.UserViewHolder;
import com.norrolor.rtmp.model.LiveStreamUser;
import com.norrolor.rtmp.model.LiveUserType;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class FeatureUserAdapter extends RecyclerView.Adapter<UserViewHolder>
        implements com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter<FeatureUserAdapter.HeaderViewHolder> {


    private Context context;
    private List<LiveStreamUser> users;
    private UserViewHolder.UserItemListener listener;
    /**
     * Chooses the holder mode on every bind: TYPE_MC when true, TYPE_NORMAL otherwise.
     */
    private boolean compact = false;
    /**
     * Only stored and returned through setSearch and isSearch. Nothing in this adapter reads it.
     */
    private boolean searching = false;

    public FeatureUserAdapter(Context context, List<LiveStreamUser> users, boolean compact) {
        this.context = context;
        this.users = users;
        this.compact = compact;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new UserViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.bcm_view_feature, parent, false));
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {

        // Holders are recycled, so the current listener is set again on every bind, including null
        // if none was set.
        holder.setListener(listener);

        if (compact) {
            holder.update(users.get(position), position, UserViewHolder.TYPE_MC);
        } else {
            holder.update(users.get(position), position, UserViewHolder.TYPE_NORMAL);
        }
    }


    @Override
    public int getItemCount() {
        return users.size();
    }

    // the header id is the string resource of the section title
    @Override
    public long getHeaderId(int position) {
        // FeatureUser maps to bcm_feature_list and McCo to bcm_co_mc. Every other type maps to
        // bcm_normal_list. Adjacent rows with the same id share one header, so a section stays
        // whole only if the list order keeps each type together.
        return (users.get(position).getLiveStreamUserType() == LiveUserType.FeatureUser.getTypeValue()) ? R.string.bcm_feature_list :
                users.get(position).getLiveStreamUserType() == LiveUserType.McCo.getTypeValue() ? R.string.bcm_co_mc : R.string.bcm_normal_list;
    }

    @Override
    public FeatureUserAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {

        return new FeatureUserAdapter.HeaderViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.bcm_view_stick_header, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(FeatureUserAdapter.HeaderViewHolder holder, int position) {
        // The header id is a string resource id widened to long, so narrowing it back here never
        // throws.
        holder.header.setText(FeatureUserAdapter.safeLongToInt(getHeaderId(position)));
    }

    /**
     * Entries already present, or repeated earlier in the incoming list, are skipped. Their stored
     * data is not refreshed.
     */
    public void addAll(List<LiveStreamUser> users) {
        for (int i = 0; i < users.size(); i++) {
            if (!this.users.contains(users.get(i)))
                this.users.add(users.get(i));
        }
        Collections.sort(this.users, new LiveStreamUser.SortFeature());
        notifyDataSetChanged();
    }

    static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView header;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            header = (TextView) itemView;
        }
    }

    /**
     * Narrows only when the value fits. For example, 42L returns 42, while 2147483648L throws
     * IllegalArgumentException instead of wrapping to a negative int.
     */
    public static int safeLongToInt(long l) {
        if (l < Integer.MIN_VALUE || l > Integer.MAX_VALUE) {
            throw new IllegalArgumentException
                    (l + " cannot be cast to int without changing its value.");
        }
        return (int) l;
    }

    public void setListener(UserViewHolder.UserItemListener listener) {
        this.listener = listener;
    }

    /**
     * Matches on AppUserId and copies only the following flag to the first match. The view is
     * notified even when no row matched.
     */
    public void update(AppUser user) {

        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getAppUserBasicModel().AppUserId.equals(user.AppUserId)) {
                users.get(i).getAppUserBasicModel().setFollowing(user.isFollowing());
                break;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Same matching as update(AppUser), taking the id and following flag from the LiveStreamUser's
     * basic model.
     */
    public void update(LiveStreamUser liveStreamUser) {

        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getAppUserBasicModel().AppUserId.equals(liveStreamUser.getAppUserBasicModel().AppUserId)) {
                users.get(i).getAppUserBasicModel().setFollowing(liveStreamUser.getAppUserBasicModel().isFollowing());
                break;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Empties the shared list, so the caller's list is emptied too.
     */
    public void clearAll() {
        users.clear();
        notifyDataSetChanged();
    }

    /**
     * Unlike clearAll, this method and clearFeatureList do not notify the adapter. The view
     * reflects the removal only after a later notify.
     */
    public void clearNormalList() {
        for (Iterator<LiveStreamUser> iter = users.iterator(); iter.hasNext(); ) {
            LiveStreamUser user = iter.next();
            if (!user.isFeature())
                iter.remove();
        }
    }

    public void clearFeatureList() {
        for (Iterator<LiveStreamUser> iter = users.iterator(); iter.hasNext(); ) {
            LiveStreamUser user = iter.next();
            if (user.isFeature())
                iter.remove();
        }
    }

    /**
     * Counts rows whose isFeature is false, so McCo rows count here unless they are also feature
     * users.
     */
    public int getNormalListCount() {
        int count = 0;
        for (int i = 0; i < users.size(); i++) {
            if (!users.get(i).isFeature()) {
                count++;
            }
        }
        return count;
    }

    public void addWithoutFeatureUser(List<LiveStreamUser> items) {

        // This loop removes entries from the caller's list. Any item whose type is not McCo is
        // dropped before merging.
        for (Iterator<LiveStreamUser> iterator = items.iterator(); iterator.hasNext(); ) {
            LiveStreamUser item = iterator.next();
            if (item.getLiveStreamUserType() != LiveUserType.McCo.getTypeValue()) {
                iterator.remove();
            }
        }

        for (LiveStreamUser user : items) {
            if (!users.contains(user)) {
                users.add(user);
            } else {
                // An existing row keeps its object and position, and takes the incoming CoMC flag,
                // basic model and type.
                int index = users.indexOf(user);
                users.get(index).setIsCoMC(user.isCoMC());
                users.get(index).setAppUserBasicModel(user.getAppUserBasicModel());
                users.get(index).setLiveStreamUserType(user.getLiveStreamUserType());
            }
        }

        Collections.sort(users, new LiveStreamUser.SortFeature());
        notifyDataSetChanged();
    }

    /**
     * Every incoming item is merged. Existing rows take six fields from the incoming object, so
     * the feature and online flags can change a row's section after sorting.
     */
    public void addWithFilterFeatureList(List<LiveStreamUser> items) {

        for (LiveStreamUser user : items) {
            if (!users.contains(user)) {
                users.add(user);
            } else {
                int index = users.indexOf(user);
                users.get(index).setAppUserBasicModel(user.getAppUserBasicModel());
                users.get(index).setCoMC(user.isCoMC());
                users.get(index).setFeature(user.isFeature());
                users.get(index).setOnline(user.isOnline());
                users.get(index).setMC(user.isMC());
                users.get(index).setLiveStreamUserType(user.getLiveStreamUserType());
            }
        }

        Collections.sort(users, new LiveStreamUser.SortFeature());
        notifyDataSetChanged();
    }

    public void addWithFilterNormalList(List<LiveStreamUser> list) {

        // This loop removes already-present users from the caller's list. The remaining users are
        // appended, and existing rows are left unchanged.
        for (Iterator<LiveStreamUser> iterator = list.iterator(); iterator.hasNext(); ) {

            LiveStreamUser user = iterator.next();
            if (this.users.contains(user))
                iterator.remove();
        }

        this.users.addAll(list);
        Collections.sort(this.users, new LiveStreamUser.SortFeature());
        notifyDataSetChanged();
    }


    public boolean isEmpty() {
        return users.isEmpty();
    }

    public boolean isSearch() {
        return searching;
    }

    public void setSearch(boolean search) {
        this.searching = search;
    }
}

/*
 * Shows child courses as rows, each with a cover, name, progress count, description, gold reward,
 * and a status icon or lock chosen from the course status. Rows come from the inherited items list
 * cast to ChildCourse, so the adapter must be filled with that type only. A row click first
 * records the view with DataCollector, then sends logged-out users to login, reports the click,
 * and either opens the course's web page or shows a locked toast. courseType picks the labels and,
 * for type 2, the reading page instead of the singing page.
 */
package com.zaltatro.android.child.ktv.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.video.VideoListAdapter;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.child.ktv.entity.ChildCourseList;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.ToastUtils;

public class CourseAdapter extends VideoListAdapter {
    /**
     * Set once in the constructor; 1 and 2 select their own labels and report sources, and any
     * other value falls back to the default label, an empty source and the singing page.
     */
    private int courseType;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCourse((CourseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public CourseAdapter(int courseType) {
        this.courseType = courseType;
    }

    public CourseViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.x1, parent, false);
        return new CourseViewHolder(view);
    }

    public void bindCourse(final CourseViewHolder holder, int position) {
        ChildCourseList.ChildCourse course = (ChildCourseList.ChildCourse) getItems().get(position);
        Glide.with(holder.cover.getContext())
                .load(course.image).placeholder(R.drawable.djz).into(holder.cover);
        // limit the name width so the progress text stays visible
        holder.progressView.post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) holder.progressView.getParent();
                int progressWidth = holder.progressView.getWidth();
                // post defers this until after layout, when widths are known; a zero width means
                // the views are not measured yet, and the limit is skipped. For a 400px row and
                // 120px of progress text, the name is capped at 280px.
                if (progressWidth > 0 && parent.getWidth() > 0) {
                    int maxWidth = parent.getWidth() - holder.progressView.getWidth();
                    holder.courseName.setMaxWidth(maxWidth);
                }
            }
        });
        holder.progressView.setText(" (" + course.finish_count + "/" + course.count + ")");
        holder.courseName.setText(course.course_name);
        holder.descView.setText(course.desc);
        holder.goldView.setText("+" + course.gold);
        // A recycled holder may still show the lock from a locked course, so both views are reset
        // before the switch; statuses outside 1 to 4 keep the icon visible with whatever image it
        // already had.
        holder.lockView.setVisibility(View.INVISIBLE);
        holder.statusIcon.setVisibility(View.VISIBLE);
        switch (course.status) {
            case 1:
                holder.statusIcon.setImageResource(R.drawable.dk0);
                break;
            case 2:
                holder.statusIcon.setImageResource(R.drawable.dk2);
                break;
            case 3:
                // Status 3 swaps the icon for the lock view instead of setting an image.
                holder.statusIcon.setVisibility(View.GONE);
                holder.lockView.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.statusIcon.setImageResource(R.drawable.dk3);
                break;
        }
    }

    protected class CourseViewHolder extends RecyclerView.ViewHolder {
        private final ImageView cover;
        private final TextView courseName;
        private final TextView descView;
        private final TextView goldView;
        private final ImageView statusIcon;
        private final View lockView;
        private final TextView progressView;

        public CourseViewHolder(View itemView) {
            super(itemView);
            // As an inner class, the holder reads courseType and items from the adapter at click
            // time, so a click acts on the current list rather than the one seen at bind time.
            itemView.setOnClickListener(new View.OnClickListener() {
                public void handleClick(View view) {
                    // A negative position means the holder is no longer bound, for example while
                    // its item is being removed.
                    final int adapterPosition = CourseViewHolder.this.getAdapterPosition();
                    if (adapterPosition < 0) {
                        return;
                    }
                    // Logged-out users go to the login screen with a label naming the course kind,
                    // and the click stops here, so no statistics are reported.
                    if (!EnvironmentHelper.isLogin()) {
                        NavigationUtils.startLoginFragment(view.getContext(), courseType == 1 ? "唱歌课程" : courseType == 2 ? "朗读课程" : "其他");
                        return;
                    }
                    final ChildCourseList.ChildCourse course = (ChildCourseList.ChildCourse) items.get(adapterPosition);
                    StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.KTV_COURSE_CLICK)
                            .addParam("source", courseType == 1 ? "唱歌" : courseType == 2 ? "朗读" : "")
                            .addParam("svar2", adapterPosition + ":" + course.course_name)
                            .addParam("svar3", course.getStatusStr()));
                    // Every status below 4 opens the course page, with course.id placed inside the
                    // URL-encoded path; status 4 and above only shows a toast.
                    if (course.status < 4) {
                        if (courseType == 2) {
                            ChildManager.openWebPage(
                                    "https://miniapp.example/node/v2?type=1&id=90&path=%2Findex.html%23%2Fmobile%2Fread%2Fclass%2F"
                                            +course.id+"%3Floading%3D1", "唱读tab课程", true);
                        } else {
                            ChildManager.openWebPage(
                                    "https://miniapp.example/node/v2?type=1&id=90&path=%2Findex.html%23%2Fmobile%2Fsing%2Fclass%2F"
                                            +course.id+"%3Floading%3D1", "唱读tab课程", true);
                        }
                    } else {
                        ToastUtils.show(view.getContext(), "该课程尚未解锁");
                    }
                }

                @Override
                public void onClick(View view) {
                    try {
                        DataCollector.getInstance().track(view);
                    } catch (Throwable t) {
                        // tracking failures must not block the click
                    }
                    handleClick(view);
                }
            });
            cover = (ImageView) itemView.findViewById(R.id.g5d);
            courseName = (TextView) itemView.findViewById(R.id.g5g);
            descView = (TextView) itemView.findViewById(R.id.g1y);
            goldView = (TextView) itemView.findViewById(R.id.g5i);
            statusIcon = (ImageView) itemView.findViewById(R.id.g5j);
            lockView = itemView.findViewById(R.id.g5f);
            progressView = (TextView) itemView.findViewById(R.id.g5h);
        }
    }
}

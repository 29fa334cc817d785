/*
 * Binds a list of CategoryModel items to RecyclerView rows. Each row shows the category name in a
 * bold asset font and an image loaded through Picasso, and it replays a bounce-in animation on
 * every bind. Row taps go through the holder to an optional ItemClickListener, set with
 * setClickListener, which receives the tapped view and the adapter position. The constructor
 * stores the caller's list reference, so later changes to that list appear only after a notify
 * call.
 */
package cyralia.com.vna.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import cyralia.com.vna.model.CategoryModel;
import cyralia.com.vna.speakfrench.R;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {
    private Activity mActivity;
    private ArrayList<CategoryModel> mArrCategories;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    public CategoryAdapter(Activity activity, ArrayList<CategoryModel> arrCategories) {
        mActivity = activity;
        mArrCategories = arrCategories;
        mInflater = LayoutInflater.from(mActivity);
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; inflating against
        // the parent still applies its layout params.
        View view = mInflater.inflate(R.layout.row_category, parent, false);
        CategoryHolder viewHolder = new CategoryHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        CategoryModel categoryModel = mArrCategories.get(position);
        holder.mTxtCategory.setText(categoryModel.getNameCategory());

        // The animation is loaded and started on every bind, not only on creation, so a row
        // bounces again each time it scrolls back into view.
        Animation animationItem = AnimationUtils.loadAnimation(mActivity, R.anim.bounce_in);
        holder.mLnlCategory.startAnimation(animationItem);

        // Loading is asynchronous, so a recycled row can show its old image until the new one
        // arrives.
        Picasso.with(mActivity).load(categoryModel.getImageCategory()).into(holder.mImgCategory);
    }

    @Override
    public int getItemCount() {
        return mArrCategories.size();
    }

    public class CategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout mLnlCategory;
        private ImageView mImgCategory;
        private TextView mTxtCategory;

        public CategoryHolder(View itemView) {
            super(itemView);
            mLnlCategory = (LinearLayout) itemView.findViewById(R.id.lnl_row_category);
            mImgCategory = (ImageView) itemView.findViewById(R.id.img_row_category);
            mTxtCategory = (TextView) itemView.findViewById(R.id.txt_row_category);
            // The typeface is built once per holder, not per bind, so recycled rows keep it
            // without reloading the asset.
            mTxtCategory.setTypeface(Typeface.createFromAsset(mActivity.getAssets(), "fonts/RobotoBold.ttf"));
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The null check makes the listener optional; getAdapterPosition can be NO_POSITION
            // (-1) when the item is removed before layout, and that value is passed on unchanged.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}

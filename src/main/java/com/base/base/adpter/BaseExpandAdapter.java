/*
 * Builds a two-level expandable list on a multi-type adapter. Parent rows are ExpandParentItem
 * objects wrapping an ExpendEntity, and child rows are ExpandChildItem objects. The constructor
 * registers one layout per type from the abstract layout getters, and convert hands each row to
 * convertParent or convertChild by view type. Clicking a parent toggles it on its own when
 * isSingleExpand returns true. Otherwise the click goes through selectedPosition, which collapses
 * the previously selected parent before opening another. A parent with an empty race list is never
 * expanded; its position goes to orgItemClickListener instead.
 */
package com.base.base.adpter;

import androidx.annotation.LayoutRes;

import com.base.base.BaseViewHolder;
import com.base.entity.ExpendEntity;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 两级树形列表 adapter
 *
 */
public abstract class BaseExpandAdapter extends
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Receives the position of a clicked parent that has no children; each call site checks it for
     * null first.
     */
    public OnOrgItemClickListener orgItemClickListener;

    /**
     * Adapter position of the selected parent, or -1 when none is selected; only the parent click
     * handler reads or writes it.
     */
    public int selectedPosition = -1;

    public BaseExpandAdapter() {
        super(null);
        // Runs while the subclass is still being constructed, so overrides of the layout getters
        // must not depend on subclass fields.
        addItemType(ItemType.PARENT, getParentLayoutId());
        addItemType(ItemType.CHILD, getChildLayoutId());
    }

    @LayoutRes
    public abstract int getParentLayoutId();

    @LayoutRes
    public abstract int getChildLayoutId();

    public abstract void convertParent(BaseViewHolder helper, ExpandParentItem item);

    public abstract void convertChild(BaseViewHolder helper, ExpandChildItem item);

    public boolean isSingleExpand() {
        return false;
    }

    /**
     * 设置Item点击事件
     */
    public void setOnOrgItemClickListener(OnOrgItemClickListener onOrgItemClickListener) {
        this.orgItemClickListener = onOrgItemClickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case ItemType.PARENT:
                helper.itemView.setOnClickListener(view -> {
                    // Read at click time rather than at bind time, because expand and collapse may
                    // have shifted rows since this holder was bound.
                    int pos = helper.getAdapterPosition();

                    if (isSingleExpand()) {
                        ExpandParentItem itemRoot = (ExpandParentItem) item;
                        if (itemRoot.isExpanded()) {
                            //当前Item已经展开，则收起
                            collapse(pos);

                        } else {
                            //当前Item没有展开，则展开
                            expand(pos);
                        }
                    } else {
                        if (selectedPosition == -1) {
                            //没有选择任何项
                            selectedPosition = pos;

                            // A parent with an empty race list is still recorded as selected, but
                            // it is reported to the listener rather than expanded.
                            ExpendEntity root = ((ExpandParentItem) getItem(pos)).getExpendEntity();
                            if (root.getRace().size() == 0) {
                                //当前选择Item没有下级
                                if (orgItemClickListener != null) orgItemClickListener.onItemClick(pos);

                            } else {
                                //当前选择Item下有下级，则展开
                                expand(pos);
                            }

                        } else {
                            // The shift applied further down is this selected parent's race list
                            // size, read before the parent is collapsed.
                            ExpandParentItem item1 = (ExpandParentItem) getItem(selectedPosition);
                            int size = item1.getExpendEntity().getRace().size();

                            if (selectedPosition == pos) {
                                //点击了已经被选中的Item
                                //如果展开，则收起
                                //如果收起，点击无效
                                collapse(pos);

                                // Reset so that the next parent click is handled as a fresh
                                // selection.
                                selectedPosition = -1;

                            } else if (selectedPosition > pos) {
                                //选中的pos在当前pos下面，收起它不影响当前pos
                                collapse(selectedPosition);
                                // A parent above the selected one keeps its position after the
                                // collapse, so pos is used unchanged.
                                if (((ExpandParentItem) item).getExpendEntity().getRace().size() == 0) {
                                    if (orgItemClickListener != null) orgItemClickListener.onItemClick(pos);
                                } else {
                                    expand(pos);
                                }
                                selectedPosition = pos;

                            } else {
                                //选中的pos在当前pos上面，收起后当前pos要减去其下级数量
                                collapse(selectedPosition);
                                // Example: the selected parent is at 2 with a race list of 3, and
                                // the parent at 7 is clicked. collapse(2) removes three rows, so
                                // the clicked parent moves to 7 - 3 = 4, and the listener, expand
                                // and selectedPosition all use 4.
                                if (((ExpandParentItem) item).getExpendEntity().getRace().size() == 0) {
                                    if (orgItemClickListener != null) orgItemClickListener.onItemClick(pos - size);
                                } else {
                                    expand(pos - size);
                                }
                                selectedPosition = pos - size;
                            }
                        }
                    }
                });

                // Each bind installs a new click listener that closes over the item now bound to
                // this holder.
                convertParent(helper, (ExpandParentItem) item);
                break;

            case ItemType.CHILD:
                convertChild(helper, (ExpandChildItem) item);
                break;
        }
    }

    /**
     * 一级Item（含下级）
     */
    public class ExpandParentItem extends AbstractExpandableItem<ExpandChildItem> implements MultiItemEntity {

        /**
         * Read by the click handler through getRace(), so it must be set before the parent can be
         * clicked.
         */
        public ExpendEntity expendEntity;

        public ExpendEntity getExpendEntity() {
            return expendEntity;
        }

        @Override
        public int getItemType() {
            return ItemType.PARENT;
        }

        @Override
        public int getLevel() {
            return 0;
        }
    }

    /**
     * 二级Item（子Item，无下级）
     */
    public class ExpandChildItem implements MultiItemEntity {

        public Object data;

        public Object getData() {
            return data;
        }

        @Override
        public int getItemType() {
            return ItemType.CHILD;
        }
    }

    /**
     * Keys must match between addItemType in the constructor and the getItemType results of both
     * item classes.
     */
    private static class ItemType {
        private static final int PARENT = 1;
        private static final int CHILD = 2;
    }

    public interface OnOrgItemClickListener {
        void onItemClick(int pos);
    }
}

/*
 * Wraps one row of the main list for a multi-type adapter. itemType is given at construction, can
 * be changed by setItemType, and is what getItemType reports. The row holds up to three payloads
 * (job, worker, object), each null until its setter runs.
 */
package com.belnevo.lm.data.model.main;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.belnevo.lm.data.model.JobItemBean;
import com.belnevo.lm.data.model.WorkerItemBean;
import com.belnevo.lm.data.model.object.ObjectItemBean;

public class MainRootListBean implements MultiItemEntity {

    /**
     * These are view-type codes meant for itemType. The constructor and setItemType accept any
     * int, so a value outside 1 to 4 is not rejected here.
     */
    public static final int JOB = 1;
    public static final int NORMAL_WORKER = 2;
    public static final int GROUP = 3;
    public static final int OBJECT = 4;

    public ObjectItemBean getmObjectItemBean() {
        return mObjectItemBean;
    }

    public void setmObjectItemBean(ObjectItemBean mObjectItemBean) {
        this.mObjectItemBean = mObjectItemBean;
    }

    private int itemType;

    //找活
    private JobItemBean mJobItemBean;

    //找人
    private WorkerItemBean mWorkerItemBean;

    //找盘
    private ObjectItemBean mObjectItemBean;

    /**
     * This is the only constructor, so every row has a type from the start. Calling setItemType
     * later changes which view the adapter picks for the row.
     */
    public MainRootListBean(int itemType) {
        this.itemType = itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public WorkerItemBean getmWorkerItemBean() {
        return mWorkerItemBean;
    }

    public void setmWorkerItemBean(WorkerItemBean mWorkerItemBean) {
        this.mWorkerItemBean = mWorkerItemBean;
    }

    public JobItemBean getmJobItemBean() {
        return mJobItemBean;
    }

    public void setmJobItemBean(JobItemBean mJobItemBean) {
        this.mJobItemBean = mJobItemBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}

/*
 * Describes one product attachment record: its ids, the nested attachment and its creation
 * details.
 */
package com.norrolor.jixiuapp.basemodule.productmodel;

import com.norrolor.jixiuapp.basemodule.personalmodel.Attachment;

public class AttachmentList {


    public int ProductAttachmentId;
    public int OrderProductRefundId;
    public int ProductId;
    public Attachment AttachmentModel;
    public String CreatedDate;
    public String CreatedUser;


}

/*
 * Links a product to one Attachment, with creation date and creating user as strings.
 */
package com.norrolor.jixiuapp.basemodule.personalmodel;

public class DownloadableAttachment {
    public String ProductAttachmentId;
    public String ProductId;
    public String CreatedDate;
    public String CreatedUser;
    public Attachment AttachmentModel;
}

/*
 * Single callback that hands a loaded original Post to its implementer.
 */
package com.norrolor.jixiuapp.post.view;

import com.norrolor.jixiuapp.basemodule.model.Post;

public interface OriginalPostView {

	public void getOriginalPost(Post post);
}

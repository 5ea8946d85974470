/*
 * Checks that drafts belong to the phone number set as the login in UserSessionManager. A draft
 * saved under one number is listed with its title and category, is hidden while another number is
 * set, and is removed by id once the first number is back. DraftsDb takes no user argument, so the
 * order of the setLoginPhone calls decides what each call sees.
 */
package com.veldavia.cocok.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.veldavia.cocok.bean.DraftsBoxBean;
import com.veldavia.cocok.utils.UserSessionManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The drafts store behind the drafts screen: a saved draft is listed for its user, then deleted. */
@RunWith(RobolectricTestRunner.class)
public class DraftsDbTest {

    @Test
    public void savedDraftIsListedUntilDeleted() {
        UserSessionManager.setLoginPhone("81200000001");
        DraftsBoxBean draft = new DraftsBoxBean();
        draft.title = "Weekend market finds";
        draft.content = "text^more text";
        draft.category_id = "3";
        DraftsDb.saveDraft(draft);

        List<DraftsBoxBean> drafts = DraftsDb.queryDrafts();
        assertEquals(1, drafts.size());
        assertEquals("Weekend market finds", drafts.get(0).title);
        assertEquals("3", drafts.get(0).category_id);

        UserSessionManager.setLoginPhone("81200000002");
        assertTrue(DraftsDb.queryDrafts().isEmpty());

        UserSessionManager.setLoginPhone("81200000001");
        // The id is taken from the queried row, because this test never sets one on the bean it
        // saved.
        DraftsDb.deleteDraft(drafts.get(0).id);
        assertTrue(DraftsDb.queryDrafts().isEmpty());
    }
}

package callbacks;

import com.calbetor.animapp.helper.link.LinkWithDetail;

/**
 * Receives each link result of a LinkParseHelper run, and the final one with every link found.
 */
public interface LinkDetailListener {
    void onLinkDetail(LinkWithDetail detail);
}

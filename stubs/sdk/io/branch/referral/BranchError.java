// Stand-in for io.branch.referral.BranchError (Branch SDK, see Branch).
package io.branch.referral;

public class BranchError {
    public String getMessage() {
        return "";
    }
}

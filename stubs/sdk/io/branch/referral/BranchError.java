// Stand-in for io.branch.referral.BranchError (Branch SDK, not served by the Maven registry).
package io.branch.referral;

public class BranchError {
    public String getMessage() {
        return "";
    }
}

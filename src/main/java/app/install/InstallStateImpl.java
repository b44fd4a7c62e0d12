/*
 * Immutable value implementation of the Play Core InstallState. The constructor stores the status,
 * download progress, error code and package name, and rejects a null name. equals compares against
 * any InstallState through its accessors, hashCode mixes all five fields, and toString prints them
 * in the same order.
 */
package app.install;

import com.google.android.play.core.install.InstallState;

public final class InstallStateImpl extends InstallState {
    public final int installStatus;
    public final long bytesDownloaded;
    public final long totalBytesToDownload;
    public final int installErrorCode;
    public final String packageName;

    public InstallStateImpl(
            int installStatus, long bytesDownloaded, long totalBytesToDownload, int installErrorCode, String packageName) {
        this.installStatus = installStatus;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.installErrorCode = installErrorCode;
        // This check lets equals, hashCode and toString dereference packageName without their own
        // null guards.
        if (packageName == null) {
            throw new NullPointerException("Null packageName");
        } else {
            this.packageName = packageName;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof InstallState) {
            InstallState other = (InstallState) o;
            if (this.installStatus == other.installStatus()
                    && this.bytesDownloaded == other.bytesDownloaded()
                    && this.totalBytesToDownload == other.totalBytesToDownload()
                    && this.installErrorCode == other.installErrorCode()
                    && this.packageName.equals(other.packageName())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in by XOR and then multiplied by 1000003, in declaration order;
        // each long is reduced to an int by XORing its high and low 32 bits.
        int statusHash = this.installStatus ^ 1000003;
        long bits = this.bytesDownloaded;
        // For example, 4294967297 bytes (2^32 + 1) gives high 1 XOR low 1 = 0 here.
        int downloadedHash = (int) (bits ^ bits >>> 32);
        bits = this.totalBytesToDownload;
        return (((((statusHash * 1000003 ^ downloadedHash) * 1000003 ^ (int) (bits >>> 32 ^ bits)) * 1000003
                        ^ this.installErrorCode)
                * 1000003)
                ^ this.packageName.hashCode());
    }

    @Override
    public final String toString() {
        int status = this.installStatus;
        long downloaded = this.bytesDownloaded;
        long total = this.totalBytesToDownload;
        int errorCode = this.installErrorCode;
        String name = this.packageName;
        // Labels the output InstallState rather than this implementing class.
        return "InstallState{installStatus="
                + status
                + ", bytesDownloaded="
                + downloaded
                + ", totalBytesToDownload="
                + total
                + ", installErrorCode="
                + errorCode
                + ", packageName="
                + name
                + "}";
    }

    @Override
    public final long bytesDownloaded() {
        return this.bytesDownloaded;
    }

    @Override
    public final int installErrorCode() {
        return this.installErrorCode;
    }

    @Override
    public final int installStatus() {
        return this.installStatus;
    }

    @Override
    public final String packageName() {
        return this.packageName;
    }

    @Override
    public final long totalBytesToDownload() {
        return this.totalBytesToDownload;
    }
}

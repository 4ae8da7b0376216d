/*
 * Three stages of a download: not started, in progress and complete.
 */
package syrizo.roleplayassist.common.enums;

public enum EnumDownloadStatus {
    NOT_STARTED,
    IN_PROGRESS,
    COMPLETE
}

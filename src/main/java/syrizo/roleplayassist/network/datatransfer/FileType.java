/*
 * Kinds of file a transfer tags each segment with.
 */
package syrizo.roleplayassist.network.datatransfer;

public enum FileType {
    SMD,
    BLOCKBENCH,
    OBJ
}

/*
 * Reports the loader target as a fixed string, so every call returns "fabric".
 */
package architectury_inject_pickblocklock_common_68c1875587c243409fc5ddf72b4e59b5_37e85a198c96eb21f0e3be3b1af738484663872c4ad5ba1de6ac23815d6a438apickBlockLockcommon10112111devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}

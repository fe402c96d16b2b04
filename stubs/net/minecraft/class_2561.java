// Stand-in for Minecraft's Text (class_2561): a translatable text.
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43471(String key) {
        return new class_5250(key);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(key, args);
    }

    class_5250 method_27661();

    String getString();
}

// Plain stand-in for the bytecode-mixin library's applier: copies one mixin class into its target class and injects its handlers.
package standin;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MixinApplier implements Opcodes {
    private static final String MIXIN = "Lorg/spongepowered/asm/mixin/Mixin;";
    private static final String SHADOW = "Lorg/spongepowered/asm/mixin/Shadow;";
    private static final String INJECT = "Lorg/spongepowered/asm/mixin/injection/Inject;";
    private static final String CI = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo";
    private static final String CIR = "org/spongepowered/asm/mixin/injection/callback/CallbackInfoReturnable";

    private MixinApplier() {
    }

    /** Reads a class file as a resource of the loader, then of the system loader; null when there is none. */
    static byte[] readClass(ClassLoader loader, String internalName) {
        String resource = internalName + ".class";
        InputStream found = loader == null ? null : loader.getResourceAsStream(resource);
        if (found == null) {
            found = ClassLoader.getSystemResourceAsStream(resource);
        }
        if (found == null) {
            return null;
        }
        try (InputStream in = found) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The internal names of the classes in the mixin's @Mixin annotation. */
    @SuppressWarnings("unchecked")
    static List<String> targetsOf(byte[] mixinBytes) {
        ClassNode node = new ClassNode();
        new ClassReader(mixinBytes).accept(node, ClassReader.SKIP_CODE);
        List<String> targets = new ArrayList<>();
        AnnotationNode mixin = annotation(node.invisibleAnnotations, MIXIN);
        // Only the class literals in value are read; the string targets attribute, which Mixin
        // also accepts, is ignored, so a mixin named only through it fails with "no @Mixin
        // target".
        if (mixin != null && value(mixin, "value") != null) {
            for (Type type : (List<Type>) value(mixin, "value")) {
                targets.add(type.getInternalName());
            }
        }
        return targets;
    }

    /** Applies one mixin to the target class and returns the target's new bytes. */
    static byte[] apply(byte[] targetBytes, byte[] mixinBytes, ClassLoader loader) {
        ClassNode target = new ClassNode();
        new ClassReader(targetBytes).accept(target, ClassReader.SKIP_FRAMES);
        ClassNode mixin = remap(mixinBytes, target.name);
        target.version = Math.max(target.version, mixin.version);

        // Only @Inject gets special handling here; methods carrying other Mixin annotations, such
        // as @Redirect or @ModifyVariable, are only copied in below as ordinary members.
        for (MethodNode handler : mixin.methods) {
            AnnotationNode inject = annotation(handler.invisibleAnnotations, INJECT);
            if (inject != null) {
                inject(target, handler, inject);
            }
        }
        for (FieldNode field : mixin.fields) {
            if (annotation(field.invisibleAnnotations, SHADOW) == null) {
                target.fields.removeIf(old -> old.name.equals(field.name));
                target.fields.add(field);
            }
        }
        for (MethodNode method : mixin.methods) {
            // Mixin constructors are dropped, so instance field initialisers written in the mixin
            // never run, whereas Mixin merges them into the target's constructors.
            if (!method.name.equals("<init>") && !method.name.equals("<clinit>")
                    && annotation(method.invisibleAnnotations, SHADOW) == null) {
                target.methods.removeIf(old -> old.name.equals(method.name) && old.desc.equals(method.desc));
                target.methods.add(method);
            }
        }
        MethodNode mixinInit = method(mixin, "<clinit>");
        if (mixinInit != null) {
            appendStaticInit(target, mixinInit);
        }

        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_FRAMES) {
            @Override
            protected String getCommonSuperClass(String type1, String type2) {
                List<String> supers1 = new ArrayList<>();
                for (ClassReader c = info(loader, type1); c != null; c = info(loader, c.getSuperName())) {
                    supers1.add(c.getClassName());
                }
                for (ClassReader c = info(loader, type2); c != null; c = info(loader, c.getSuperName())) {
                    if (supers1.contains(c.getClassName())) {
                        return c.getClassName();
                    }
                }
                return "java/lang/Object";
            }
        };
        // The target's interface list is written as read, so interfaces the mixin implements are
        // not added to the target as Mixin adds them.
        target.accept(writer);
        return writer.toByteArray();
    }

    /** Reads the mixin with its own name replaced by the target's and its synthetic members given unique names. */
    private static ClassNode remap(byte[] mixinBytes, String targetName) {
        ClassNode original = new ClassNode();
        new ClassReader(mixinBytes).accept(original, ClassReader.SKIP_FRAMES);
        String suffix = "$" + original.name.substring(original.name.lastIndexOf('/') + 1);
        Map<String, String> mapping = new HashMap<>();
        mapping.put(original.name, targetName);
        for (MethodNode method : original.methods) {
            if ((method.access & ACC_SYNTHETIC) != 0) {
                mapping.put(original.name + "." + method.name + method.desc, method.name + suffix);
            }
        }
        for (FieldNode field : original.fields) {
            if ((field.access & ACC_SYNTHETIC) != 0) {
                mapping.put(original.name + "." + field.name, field.name + suffix);
            }
        }
        ClassNode mixin = new ClassNode();
        original.accept(new ClassRemapper(mixin, new SimpleRemapper(mapping)));
        return mixin;
    }

    @SuppressWarnings("unchecked")
    private static void inject(ClassNode target, MethodNode handler, AnnotationNode inject) {
        boolean cancellable = Boolean.TRUE.equals(value(inject, "cancellable"));
        List<AnnotationNode> ats = (List<AnnotationNode>) value(inject, "at");
        for (String method : (List<String>) value(inject, "method")) {
            // Only a plain name or a name followed by a descriptor is understood; an
            // owner-qualified selector, which Mixin accepts, matches no method here and throws
            // below.
            int paren = method.indexOf('(');
            String name = paren < 0 ? method : method.substring(0, paren);
            String desc = paren < 0 ? null : method.substring(paren);
            List<MethodNode> found = target.methods.stream()
                    .filter(m -> m.name.equals(name) && (desc == null || m.desc.equals(desc))
                            && (m.access & ACC_SYNTHETIC) == 0 && m.instructions.size() > 0)
                    .toList();
            if (found.isEmpty()) {
                throw new IllegalStateException("@Inject " + handler.name + ": no method " + method + " in " + target.name);
            }
            for (MethodNode m : found) {
                for (AnnotationNode at : ats) {
                    // Only the value of each @At is read; its shift, ordinal and target settings,
                    // which Mixin honours, are ignored.
                    injectAt(target.name, m, handler, (String) value(at, "value"), cancellable);
                }
            }
        }
    }

    private static void injectAt(String owner, MethodNode m, MethodNode handler, String at, boolean cancellable) {
        Type returnType = Type.getReturnType(m.desc);
        boolean isVoid = returnType.getSort() == Type.VOID;
        Type[] args = Type.getArgumentTypes(m.desc);
        Type[] handlerArgs = Type.getArgumentTypes(handler.desc);
        int k = handlerArgs.length - 1;
        // Trailing captured locals after the target's arguments, which Mixin can pass to a
        // handler, are not supported and end in this exception.
        if (k < 0 || k > args.length || !Arrays.equals(args, 0, k, handlerArgs, 0, k)
                || !handlerArgs[k].getInternalName().equals(isVoid ? CI : CIR)
                || (m.access & ACC_STATIC) != 0 && (handler.access & ACC_STATIC) == 0) {
            throw new IllegalStateException("@Inject " + handler.name + handler.desc + " does not fit " + m.name + m.desc);
        }
        int callback = m.maxLocals;
        int value = callback + 1;
        m.maxLocals += 1 + returnType.getSize();
        if (at.equals("HEAD")) {
            InsnList code = callHandler(owner, m, handler, cancellable, callback, -1);
            if (cancellable) {
                LabelNode proceed = new LabelNode();
                code.add(new VarInsnNode(ALOAD, callback));
                code.add(new MethodInsnNode(INVOKEVIRTUAL, CI, "isCancelled", "()Z"));
                code.add(new JumpInsnNode(IFEQ, proceed));
                if (!isVoid) {
                    loadReturnValue(code, callback, returnType);
                }
                code.add(new InsnNode(returnType.getOpcode(IRETURN)));
                code.add(proceed);
            }
            m.instructions.insert(code);
        } else if (at.equals("RETURN") || at.equals("TAIL")) {
            List<AbstractInsnNode> returns = new ArrayList<>();
            for (AbstractInsnNode insn : m.instructions) {
                if (insn.getOpcode() >= IRETURN && insn.getOpcode() <= RETURN) {
                    returns.add(insn);
                }
            }
            if (at.equals("TAIL") && !returns.isEmpty()) {
                returns = returns.subList(returns.size() - 1, returns.size());
            }
            for (AbstractInsnNode ret : returns) {
                InsnList code = new InsnList();
                if (!isVoid) {
                    code.add(new VarInsnNode(returnType.getOpcode(ISTORE), value));
                }
                code.add(callHandler(owner, m, handler, cancellable, callback, isVoid ? -1 : value));
                if (!isVoid) {
                    loadReturnValue(code, callback, returnType);
                }
                m.instructions.insertBefore(ret, code);
            }
        } else {
            // Only HEAD, RETURN and TAIL exist in this stub; other injection points Mixin offers,
            // such as INVOKE or FIELD, throw here.
            throw new IllegalStateException("@Inject " + handler.name + ": unsupported @At(\"" + at + "\")");
        }
    }

    /** Creates the callback (holding the value local when it is not -1), stores it and calls the handler. */
    private static InsnList callHandler(String owner, MethodNode m, MethodNode handler, boolean cancellable,
            int callback, int value) {
        Type returnType = Type.getReturnType(m.desc);
        String callbackType = returnType.getSort() == Type.VOID ? CI : CIR;
        InsnList code = new InsnList();
        code.add(new TypeInsnNode(NEW, callbackType));
        code.add(new InsnNode(DUP));
        code.add(new LdcInsnNode(m.name));
        code.add(new InsnNode(cancellable ? ICONST_1 : ICONST_0));
        if (value < 0) {
            code.add(new MethodInsnNode(INVOKESPECIAL, callbackType, "<init>", "(Ljava/lang/String;Z)V"));
        } else {
            code.add(new VarInsnNode(returnType.getOpcode(ILOAD), value));
            box(code, returnType);
            code.add(new MethodInsnNode(INVOKESPECIAL, callbackType, "<init>", "(Ljava/lang/String;ZLjava/lang/Object;)V"));
        }
        code.add(new VarInsnNode(ASTORE, callback));

        boolean staticHandler = (handler.access & ACC_STATIC) != 0;
        if (!staticHandler) {
            code.add(new VarInsnNode(ALOAD, 0));
        }
        Type[] args = Type.getArgumentTypes(m.desc);
        int slot = (m.access & ACC_STATIC) != 0 ? 0 : 1;
        for (int i = 0; i < Type.getArgumentTypes(handler.desc).length - 1; i++) {
            code.add(new VarInsnNode(args[i].getOpcode(ILOAD), slot));
            slot += args[i].getSize();
        }
        code.add(new VarInsnNode(ALOAD, callback));
        code.add(new MethodInsnNode(staticHandler ? INVOKESTATIC : INVOKESPECIAL, owner, handler.name, handler.desc));
        return code;
    }

    /** Pushes the callback's return value as the given type. */
    private static void loadReturnValue(InsnList code, int callback, Type type) {
        code.add(new VarInsnNode(ALOAD, callback));
        code.add(new MethodInsnNode(INVOKEVIRTUAL, CIR, "getReturnValue", "()Ljava/lang/Object;"));
        switch (type.getSort()) {
            case Type.OBJECT, Type.ARRAY -> code.add(new TypeInsnNode(CHECKCAST, type.getInternalName()));
            case Type.BOOLEAN -> unbox(code, "java/lang/Boolean", type);
            case Type.CHAR -> unbox(code, "java/lang/Character", type);
            default -> unbox(code, "java/lang/Number", type);
        }
    }

    private static void unbox(InsnList code, String owner, Type type) {
        code.add(new TypeInsnNode(CHECKCAST, owner));
        code.add(new MethodInsnNode(INVOKEVIRTUAL, owner, type.getClassName() + "Value", "()" + type.getDescriptor()));
    }

    private static void box(InsnList code, Type type) {
        String box = switch (type.getSort()) {
            case Type.BOOLEAN -> "java/lang/Boolean";
            case Type.CHAR -> "java/lang/Character";
            case Type.BYTE -> "java/lang/Byte";
            case Type.SHORT -> "java/lang/Short";
            case Type.INT -> "java/lang/Integer";
            case Type.LONG -> "java/lang/Long";
            case Type.FLOAT -> "java/lang/Float";
            case Type.DOUBLE -> "java/lang/Double";
            default -> null;
        };
        if (box != null) {
            code.add(new MethodInsnNode(INVOKESTATIC, box, "valueOf", "(" + type.getDescriptor() + ")L" + box + ";"));
        }
    }

    /** Adds the mixin's static initialiser code before the final RETURN of the target's (or adds it whole). */
    private static void appendStaticInit(ClassNode target, MethodNode mixinInit) {
        MethodNode targetInit = method(target, "<clinit>");
        if (targetInit == null) {
            target.methods.add(mixinInit);
            return;
        }
        LabelNode end = new LabelNode();
        for (AbstractInsnNode insn : mixinInit.instructions.toArray()) {
            if (insn.getOpcode() == RETURN) {
                mixinInit.instructions.set(insn, new JumpInsnNode(GOTO, end));
            }
        }
        mixinInit.instructions.add(end);
        AbstractInsnNode last = targetInit.instructions.getLast();
        while (last.getOpcode() != RETURN) {
            last = last.getPrevious();
        }
        targetInit.instructions.insertBefore(last, mixinInit.instructions);
        targetInit.tryCatchBlocks.addAll(mixinInit.tryCatchBlocks);
    }

    private static MethodNode method(ClassNode node, String name) {
        return node.methods.stream().filter(m -> m.name.equals(name)).findFirst().orElse(null);
    }

    private static AnnotationNode annotation(List<AnnotationNode> annotations, String desc) {
        return annotations == null ? null
                : annotations.stream().filter(a -> a.desc.equals(desc)).findFirst().orElse(null);
    }

    private static Object value(AnnotationNode annotation, String name) {
        for (int i = 0; annotation.values != null && i < annotation.values.size(); i += 2) {
            if (annotation.values.get(i).equals(name)) {
                return annotation.values.get(i + 1);
            }
        }
        return null;
    }

    /** The class's header read from its class file, or null for interfaces and unknown classes. */
    private static ClassReader info(ClassLoader loader, String internalName) {
        byte[] bytes = internalName == null ? null : readClass(loader, internalName);
        if (bytes == null) {
            return null;
        }
        ClassReader reader = new ClassReader(bytes);
        return (reader.getAccess() & ACC_INTERFACE) != 0 ? null : reader;
    }
}

// Stand-in for Mixin's weaving step: only what the mod's three mixins use.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Handle;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.*;

/** Build step after compiling (args[0]: the classes dir): weaves the mixins that fabric.mod.json's
 *  configs name into their targets' class files, in place; a target already woven is left alone. */
public final class MixinWeaver implements Opcodes {
    private static final String MIXIN = "Lorg/spongepowered/asm/mixin/Mixin;";
    private static final String SHADOW = "Lorg/spongepowered/asm/mixin/Shadow;";
    private static final String INJECT = "Lorg/spongepowered/asm/mixin/injection/Inject;";
    private static final String CI = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo";
    private static final String CIR = "org/spongepowered/asm/mixin/injection/callback/CallbackInfoReturnable";

    private static Path dir;
    private static String from, to; // the mixin being woven and its target (internal names)

    public static void main(String[] args) throws IOException {
        dir = Path.of(args[0]);
        JsonObject mod = readJson("fabric.mod.json");
        if (!mod.has("mixins")) return;
        for (JsonElement entry : mod.getAsJsonArray("mixins")) {
            String name = entry.isJsonObject() ? entry.getAsJsonObject().get("config").getAsString() : entry.getAsString();
            JsonObject config = readJson(name);
            JsonObject refmap = config.has("refmap")
                    ? readJson(config.get("refmap").getAsString()).getAsJsonObject("mappings") : new JsonObject();
            String pkg = config.get("package").getAsString().replace('.', '/');
            // One JVM plays both sides (integrated server and client), so common and client mixins apply.
            for (String list : new String[] {"mixins", "client"}) {
                if (!config.has(list)) continue;
                for (JsonElement m : config.getAsJsonArray(list)) {
                    String mixin = pkg + "/" + m.getAsString().replace('.', '/');
                    weave(mixin, refmap.getAsJsonObject(mixin));
                }
            }
        }
    }

    private static void weave(String mixinName, JsonObject refs) throws IOException {
        List<?> targets = (List<?>) value(find(read(mixinName).invisibleAnnotations, MIXIN), "value");
        for (Object t : targets) {
            ClassNode mixin = read(mixinName); // fresh per target: copying rewrites its methods
            ClassNode target = read(((Type) t).getInternalName());
            from = mixin.name;
            to = target.name;
            String shortName = mixinName.substring(mixinName.lastIndexOf('/') + 1);
            if (woven(mixin, target)) {
                System.out.println("[mixin] " + shortName + ": " + target.name + " already woven, skipped");
                continue;
            }
            for (String i : mixin.interfaces) if (!target.interfaces.contains(i)) target.interfaces.add(i);
            for (FieldNode f : mixin.fields) {
                if (find(f.invisibleAnnotations, SHADOW) != null) continue;
                target.fields.add(new FieldNode(f.access, f.name, map(f.desc), map(f.signature), f.value));
            }
            for (MethodNode m : mixin.methods) {
                if (m.name.startsWith("<") || find(m.invisibleAnnotations, SHADOW) != null) continue;
                remap(m);
                target.methods.add(m);
                AnnotationNode inject = find(m.invisibleAnnotations, INJECT);
                if (inject != null) inject(target, m, inject, refs);
            }
            ClassWriter writer = new LocalClassWriter();
            target.accept(writer);
            Files.write(dir.resolve(target.name + ".class"), writer.toByteArray());
            System.out.println("[mixin] " + shortName + " -> " + target.name);
        }
    }

    /** Woven already if the target has the mixin's interfaces or one of the methods it would copy. */
    private static boolean woven(ClassNode mixin, ClassNode target) {
        if (!mixin.interfaces.isEmpty() && target.interfaces.containsAll(mixin.interfaces)) return true;
        for (MethodNode m : mixin.methods) {
            if (m.name.startsWith("<") || find(m.invisibleAnnotations, SHADOW) != null) continue;
            for (MethodNode has : target.methods) if (has.name.equals(m.name) && has.desc.equals(map(m.desc))) return true;
        }
        return false;
    }

    /** Calls the handler from the target method the refmap names, at HEAD or before each return (TAIL). */
    private static void inject(ClassNode cn, MethodNode handler, AnnotationNode inject, JsonObject refs) {
        boolean cancellable = Boolean.TRUE.equals(value(inject, "cancellable"));
        // Only the first @At is read, while Mixin uses every @At given.
        String at = (String) value((AnnotationNode) ((List<?>) value(inject, "at")).get(0), "value");
        for (Object o : (List<?>) value(inject, "method")) {
            String ref = refs != null && refs.has((String) o) ? refs.get((String) o).getAsString() : (String) o;
            int semi = ref.indexOf(';'), paren = ref.indexOf('(');
            if (semi >= 0 && (paren < 0 || semi < paren)) ref = ref.substring(semi + 1); // drop "Lowner;"
            paren = ref.indexOf('(');
            String name = paren < 0 ? ref : ref.substring(0, paren);
            String desc = paren < 0 ? null : ref.substring(paren);
            MethodNode target = cn.methods.stream()
                    .filter(m -> m.name.equals(name) && (desc == null || m.desc.equals(desc))).findFirst()
                    .orElseThrow(() -> new IllegalStateException("@Inject target " + o + " not found in " + cn.name));
            int slot = target.maxLocals++;
            // Only HEAD and TAIL are known here. Mixin offers more injection points, such as
            // RETURN and INVOKE, and this throws for them.
            if ("HEAD".equals(at)) {
                target.instructions.insert(call(cn, handler, target, slot, cancellable));
            } else if ("TAIL".equals(at)) {
                List<AbstractInsnNode> returns = new ArrayList<>();
                for (AbstractInsnNode in : target.instructions) {
                    if (in.getOpcode() >= IRETURN && in.getOpcode() <= RETURN) returns.add(in);
                }
                for (AbstractInsnNode in : returns) target.instructions.insertBefore(in, call(cn, handler, target, slot, cancellable));
            } else {
                throw new IllegalStateException("@At(\"" + at + "\") is not supported");
            }
        }
    }

    private static InsnList call(ClassNode cn, MethodNode handler, MethodNode target, int slot, boolean cancellable) {
        Type ret = Type.getReturnType(target.desc);
        String ci = ret.getSort() == Type.VOID ? CI : CIR;
        InsnList code = new InsnList();
        code.add(new TypeInsnNode(NEW, ci));
        code.add(new InsnNode(DUP));
        // The callback info is built with no arguments, so it carries neither the target's name
        // nor the cancellable flag that Mixin's constructor takes. Cancelling takes effect only
        // through the isCancelled check emitted below.
        code.add(new MethodInsnNode(INVOKESPECIAL, ci, "<init>", "()V", false));
        code.add(new VarInsnNode(ASTORE, slot));
        // This is always loaded first, so static target methods are not handled as Mixin handles
        // them.
        code.add(new VarInsnNode(ALOAD, 0)); // this, then the target's arguments, then the callback info
        int local = 1;
        for (Type arg : Type.getArgumentTypes(target.desc)) {
            code.add(new VarInsnNode(arg.getOpcode(ILOAD), local));
            local += arg.getSize();
        }
        code.add(new VarInsnNode(ALOAD, slot));
        boolean priv = (handler.access & ACC_PRIVATE) != 0;
        code.add(new MethodInsnNode(priv ? INVOKESPECIAL : INVOKEVIRTUAL, cn.name, handler.name, handler.desc, false));
        if (cancellable) {
            LabelNode go = new LabelNode();
            code.add(new VarInsnNode(ALOAD, slot));
            code.add(new MethodInsnNode(INVOKEVIRTUAL, CI, "isCancelled", "()Z", false));
            code.add(new JumpInsnNode(IFEQ, go));
            if (ret.getSort() != Type.VOID) {
                code.add(new VarInsnNode(ALOAD, slot));
                code.add(new MethodInsnNode(INVOKEVIRTUAL, CIR, "getReturnValue", "()Ljava/lang/Object;", false));
                String box = box(ret);
                code.add(new TypeInsnNode(CHECKCAST, box != null ? box : ret.getInternalName()));
                if (box != null) code.add(new MethodInsnNode(INVOKEVIRTUAL, box, ret.getClassName() + "Value", "()" + ret.getDescriptor(), false));
            }
            code.add(new InsnNode(ret.getOpcode(IRETURN)));
            code.add(go);
        }
        return code;
    }

    /** The box class of a primitive type (sorts BOOLEAN..DOUBLE are 1..8), or null. */
    private static String box(Type t) {
        String[] boxes = {"Boolean", "Character", "Byte", "Short", "Integer", "Float", "Long", "Double"};
        return t.getSort() >= Type.BOOLEAN && t.getSort() <= Type.DOUBLE ? "java/lang/" + boxes[t.getSort() - 1] : null;
    }

    /** The mixin's name, alone or inside a descriptor, becomes the target's. */
    private static String map(String s) {
        if (s == null) return null;
        return s.equals(from) ? to : s.replace("L" + from + ";", "L" + to + ";");
    }

    private static Object mapConstant(Object c) {
        if (c instanceof Type t) return Type.getType(map(t.getDescriptor()));
        if (c instanceof Handle h) return new Handle(h.getTag(), map(h.getOwner()), h.getName(), map(h.getDesc()), h.isInterface());
        return c;
    }

    private static void remap(MethodNode m) {
        m.desc = map(m.desc);
        m.signature = map(m.signature);
        for (AbstractInsnNode in : m.instructions) {
            if (in instanceof FieldInsnNode f) { f.owner = map(f.owner); f.desc = map(f.desc); }
            else if (in instanceof MethodInsnNode mi) { mi.owner = map(mi.owner); mi.desc = map(mi.desc); }
            else if (in instanceof TypeInsnNode ti) ti.desc = map(ti.desc);
            else if (in instanceof LdcInsnNode ldc) ldc.cst = mapConstant(ldc.cst);
            else if (in instanceof InvokeDynamicInsnNode indy) {
                indy.desc = map(indy.desc);
                indy.bsm = (Handle) mapConstant(indy.bsm);
                for (int i = 0; i < indy.bsmArgs.length; i++) indy.bsmArgs[i] = mapConstant(indy.bsmArgs[i]);
            }
        }
        if (m.localVariables != null) {
            for (LocalVariableNode v : m.localVariables) { v.desc = map(v.desc); v.signature = map(v.signature); }
        }
    }

    private static AnnotationNode find(List<AnnotationNode> annotations, String desc) {
        if (annotations != null) for (AnnotationNode a : annotations) if (a.desc.equals(desc)) return a;
        return null;
    }

    private static Object value(AnnotationNode a, String key) {
        if (a == null || a.values == null) return null;
        for (int i = 0; i < a.values.size(); i += 2) if (a.values.get(i).equals(key)) return a.values.get(i + 1);
        return null;
    }

    private static JsonObject readJson(String name) throws IOException {
        try (Reader r = Files.newBufferedReader(dir.resolve(name))) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    private static ClassNode read(String internalName) throws IOException {
        ClassNode cn = new ClassNode(); // frames are dropped here and computed again on writing
        new ClassReader(Files.readAllBytes(dir.resolve(internalName + ".class"))).accept(cn, ClassReader.SKIP_FRAMES);
        return cn;
    }

    /** The class file's bytes, from the classes dir or else the class path, without loading it; null if none. */
    private static byte[] bytes(String internalName) {
        Path p = dir.resolve(internalName + ".class");
        try (InputStream in = Files.exists(p) ? Files.newInputStream(p)
                : MixinWeaver.class.getClassLoader().getResourceAsStream(internalName + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }

    /** Frames are computed from class files read as bytes, never from loaded classes. */
    private static final class LocalClassWriter extends ClassWriter {
        LocalClassWriter() {
            super(COMPUTE_FRAMES);
        }

        @Override
        protected String getCommonSuperClass(String a, String b) {
            List<String> chain = new ArrayList<>();
            for (String s = a; s != null; s = superName(s)) chain.add(s);
            for (String s = b; s != null; s = superName(s)) if (chain.contains(s)) return s;
            return "java/lang/Object";
        }

        private static String superName(String internalName) {
            byte[] b = bytes(internalName);
            return b == null ? null : new ClassReader(b).getSuperName();
        }
    }
}

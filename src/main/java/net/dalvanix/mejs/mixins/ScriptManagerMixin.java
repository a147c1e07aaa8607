/*
 * Ties a JavaScriptLoader to each KubeJS script manager load cycle. At the start of load, a fresh
 * loader is built for the manager's script type and processes mixins. At the end of load, it loads
 * Java scripts from that type's path. Unload drops the loader.
 */
package net.dalvanix.mejs.mixins;

import dev.latvian.mods.kubejs.script.ScriptManager;

import net.dalvanix.mejs.MoreEventsJS;
import net.dalvanix.mejs.java.JavaScriptLoader;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ScriptManager.class, remap = false)
public class ScriptManagerMixin {
    
    @Unique
    private JavaScriptLoader kubejs$javaLoader;
    static {
        MoreEventsJS.LOGGER.warn("mixin开始加载");
    }
    @Inject(method = "load", at = @At("HEAD"), remap = false)
    private void onLoadStart(CallbackInfo ci) {
        ScriptManager self = (ScriptManager)(Object)this;
        // A new loader on each load, so no loader state carries over from an earlier load.
        kubejs$javaLoader = new JavaScriptLoader(self.scriptType);
        
        // 在KubeJS加载前处理Mixin配置
        kubejs$javaLoader.processMixins();
        MoreEventsJS.LOGGER.warn("已构建完毕java加载器");
    }
    
    @Inject(method = "load", at = @At("RETURN"), remap = false)
    private void onLoadEnd(CallbackInfo ci) {
        ScriptManager self = (ScriptManager)(Object)this;
        // Guards against the null loader that unload leaves behind.
        if (kubejs$javaLoader != null) {
            // 在KubeJS加载后加载Java代码
            kubejs$javaLoader.loadJavaScripts(self.scriptType.path);
            MoreEventsJS.LOGGER.warn("加载java脚本ing");
        }
    }
    
    @Inject(method = "unload", at = @At("HEAD"), remap = false)
    private void onUnload(CallbackInfo ci) {
        kubejs$javaLoader = null;
    }
}

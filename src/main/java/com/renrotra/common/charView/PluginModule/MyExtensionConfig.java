/*
 * RongCloud input-bar configuration that offers the default plugin set without any FilePlugin, so
 * the file-sending entry is hidden in every conversation type.
 */
package com.renrotra.common.charView.PluginModule;

import io.rong.imkit.conversation.extension.DefaultExtensionConfig;
import io.rong.imkit.conversation.extension.component.plugin.FilePlugin;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.ListIterator;

public class MyExtensionConfig extends DefaultExtensionConfig {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String ss) {

        // Starts from the default plugins that the base config chooses for this conversation type
        // and target.
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType, ss);

        // Removal goes through the iterator, because removing from the list inside a loop would
        // throw ConcurrentModificationException. The same list, now changed, is returned.
        ListIterator<IPluginModule> pluginModuleListIterator = pluginModules.listIterator();
        while (pluginModuleListIterator.hasNext()){
            IPluginModule iPluginModule = pluginModuleListIterator.next();
            if (iPluginModule instanceof FilePlugin) {
               pluginModuleListIterator.remove();
            }
        }

        return pluginModules;
    }
}

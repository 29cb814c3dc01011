/*
 * Sets a target's journal to public or private and reports the change. The UUID-only overload
 * passes a null player, which sends the confirmation to the console. The single-player overload
 * targets the player's own journal. A missing journal throws before anything changes.
 */
package com.calrarex.journals.cmd.handler;

import com.calrarex.journals.data.JournalManager;
import com.calrarex.journals.player.Journalist;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class JournalPrivacyCommand {
    public static void execute(UUID target, boolean isPublic) throws IllegalArgumentException {
        // A null player is the signal that sends the confirmation to the console below.
        execute(null, target, isPublic);
    }

    public static void execute(Player p, boolean isPublic) throws IllegalArgumentException {
        execute(p, p.getUniqueId(), isPublic);
    }

    public static void execute(Player p, UUID target, boolean isPublic) throws IllegalArgumentException {
        final String publicTag = isPublic ? "PUBLIC" : "PRIVATE";
        Journalist journalist = JournalManager.getJournalist(target);
        // Throws before the flag is touched, so a target without a journal is left unchanged.
        if (!journalist.hasJournal()) {
            throw new IllegalArgumentException("§cThat journal does not exist!");
        } else {
            journalist.getJournal().setPublic(isPublic);
            if (p != null) {
                p.sendMessage("§aThis journal was set to be §b" + publicTag + "§a.");
            } else {
                Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "This journal was set to be " + ChatColor.AQUA + publicTag + ChatColor.GREEN + "§a.");
            }
        }
    }
}

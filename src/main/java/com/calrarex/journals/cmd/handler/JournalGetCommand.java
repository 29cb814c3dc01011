/*
 * Gives a player an item copy of a target's journal, either editable or read-only. The one-player
 * overload targets the player's own journal. A player who already holds a journal gets an
 * exception. Otherwise, if a slot is free, the item is added and a flame effect and a bat sound
 * play at the player.
 */
package com.calrarex.journals.cmd.handler;

import com.calrarex.journals.data.JournalManager;
import com.calrarex.journals.player.Journalist;

import java.util.UUID;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class JournalGetCommand {
    public static void execute(Player p, boolean edit) throws IllegalArgumentException {
        execute(p, p.getUniqueId(), edit);
    }

    public static void execute(Player p, UUID target, boolean edit) throws IllegalArgumentException {
        // This check throws before any lookup, so the caller shows its message and nothing is
        // built.
        if (Journalist.hasJournalInInv(p)) {
            throw new IllegalArgumentException("§4You already have a journal in your inventory! Please discard it and try again.");
        }

        Journalist journalist = JournalManager.getJournalist(target);
        ItemStack journal = journalist.getJournal().getItemStack(edit);
        Location loc = p.getLocation();

        // firstEmpty returns -1 when no slot is free; this case sends a message instead of
        // throwing, and the item built above is dropped.
        if (p.getInventory().firstEmpty() == -1) {
            p.sendMessage("§cPlease empty a space in your inventory.");
        } else {
            p.getInventory().addItem(journal);
            p.sendMessage("§6You have been given a copy of this journal.");
            loc.getWorld().playEffect(loc, Effect.MOBSPAWNER_FLAMES, 32);
            loc.getWorld().playSound(loc, Sound.ENTITY_BAT_TAKEOFF, 1, 1.3f);
        }
    }
}

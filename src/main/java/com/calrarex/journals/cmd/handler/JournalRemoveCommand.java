package com.calrarex.journals.cmd.handler;

import com.calrarex.journals.Journals;
import com.calrarex.journals.data.JournalManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class JournalRemoveCommand {
    /**
     * Targets waiting for a second remove to confirm; it is static and keyed by target, so any
     * player's second remove confirms, and it is kept only in memory and for 30 seconds.
     */
    private static List<UUID> removeQueue = new ArrayList<>();

    public static void execute(Player player) throws IllegalArgumentException {
        execute(player, player.getUniqueId());
    }

    public static void execute(Player player, UUID target) throws IllegalArgumentException {
        // An empty journal is rejected before queueing, so a target is only ever queued while it
        // has a journal.
        if (!JournalManager.getJournalist(target).hasJournal()) {
            throw new IllegalArgumentException("§cThat journal is already empty!");
        } else if (removeQueue.contains(target)) {
            JournalManager.getJournalist(target).removeJournal();
            removeQueue.remove(target);
            player.sendMessage("§3This journal has been cleared.");
        } else {
            removeQueue.add(target);
            Bukkit.getScheduler().runTaskLater(Journals.plugin, new Runnable() {
                @Override
                public void run() {
                    removeQueue.remove(target);
                }
            }, 600L);
            player.sendMessage("§cAre you sure you want to clear this journal? This action can not be reversed! Type §6/journal remove §cagain to confirm.");
        }
    }
}

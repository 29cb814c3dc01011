/*
 * Lists the registered journalists, either as an inventory menu for players or as one
 * comma-separated chat line.
 */
package com.calrarex.journals.cmd.handler;

import com.calrarex.journals.data.JournalManager;
import com.calrarex.journals.inventory.JournalInventoryList;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class JournalListCommand {
    public enum ListType {INVENTORY, STRING}

    public static void execute(CommandSender sender, ListType listType) {
        if (listType == ListType.INVENTORY) {
            // An INVENTORY request from a sender that is not a player does nothing.
            if (sender instanceof Player) {
                ((Player) sender).openInventory(JournalInventoryList.getInventoryList());
            }
        } else if (listType == ListType.STRING) {
            final StringBuilder result = new StringBuilder();
            // Only the last name gets no trailing separator, so A, B and C come out as "A, B, C";
            // an empty list gives a count of 0 with nothing after it.
            for (int i = 0; i < JournalManager.getJournalists().size(); i++) {
                if (i == JournalManager.getJournalists().size() - 1)
                    result.append(JournalManager.getJournalists().get(i).getName());
                else
                    result.append(JournalManager.getJournalists().get(i).getName() + ", ");
            }
            sender.sendMessage("§aRegistered authors (" + JournalManager.getJournalists().size() + "): §b" + result.toString());
        }
    }
}

/*
 * Routes each /journal command to a static handler class, choosing the handler by argument count,
 * the subcommand and whether the sender is a player. Every command first needs the journals.basic
 * permission. One argument acts on the sender's own journal, and the console may only use list in
 * that form. Two arguments name a target, which the sender must either be or hold admin rights
 * over. Handlers report user errors by throwing IllegalArgumentException, whose message goes back
 * to the sender. After every command the journals are saved.
 */
package com.calrarex.journals.cmd;

import com.calrarex.journals.cmd.handler.JournalGetCommand;
import com.calrarex.journals.cmd.handler.JournalListCommand;
import com.calrarex.journals.cmd.handler.JournalPrivacyCommand;
import com.calrarex.journals.cmd.handler.JournalRemoveCommand;
import com.calrarex.journals.data.JournalManager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class JournalCommandHandler implements CommandExecutor {
    /**
     * The leading §c is a Minecraft colour code, so the client shows these messages in red.
     */
    private static final String PLAYER_HELP = "§c/journal <edit|list|public|private|remove|view> [username]";
    private static final String PERMISSIONS = "§cYou don't have permission to do this.";
    /**
     * The console help leaves out edit, view and remove because those need a player's inventory or
     * chat.
     */
    private static final String CONSOLE_HELP =  "§c/journal <list|public|private> [username]";

    /**
     * The method always returns true, so Bukkit never prints its own usage text; help comes from
     * sendHelp instead.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String name, String[] args) {
        // Op counts as admin even without the node, but admin alone does not pass the
        // journals.basic check below, so an admin without that node is refused.
        boolean isAdmin = sender.hasPermission("journals.admin") || sender.isOp();
        boolean isBasic = sender.hasPermission("journals.basic");
        boolean isPlayer = sender instanceof Player;

        if (isBasic) {
            try {
                // Zero arguments, or three or more, fall to the default branch and get help.
                switch (args.length) {
                    case 1:
                        if (isPlayer) {
                            Player player = (Player) sender;
                            switch (args[0].toLowerCase()) {
                                // The boolean chooses an editable copy (true) or a read-only copy
                                // (false) of the sender's own journal.
                                case "edit": JournalGetCommand.execute(player, true); break;
                                case "view": JournalGetCommand.execute(player, false); break;
                                case "list": JournalListCommand.execute(player, JournalListCommand.ListType.INVENTORY); break;

                                case "public": JournalPrivacyCommand.execute(player, true); break;
                                case "private": JournalPrivacyCommand.execute(player, false); break;

                                case "remove": JournalRemoveCommand.execute(player); break;
                                default:
                                    sendHelp(sender, isPlayer);
                            }
                        } else {
                            // From the console, any one-word subcommand other than list gets the
                            // console help.
                            switch (args[0].toLowerCase()) {
                                case "list": JournalListCommand.execute(sender, JournalListCommand.ListType.STRING); break;
                                default:
                                    sendHelp(sender, isPlayer);
                            }
                        }
                        break;
                    case 2:
                        // The name check trims and ignores case, so a sender named Steve typing "
                        // steve " counts as targeting himself and goes through the self overloads,
                        // which use his own UUID.
                        boolean referencingSelf = args[1].trim().equalsIgnoreCase(sender.getName());
                        switch (args[0].toLowerCase()) {
                            case "edit":
                                // Edit hands over an item, so a sender that is not a player gets
                                // help rather than a failed cast.
                                if (!isPlayer) {
                                    sendHelp(sender, isPlayer);
                                    break;
                                }

                                if (referencingSelf) {
                                    JournalGetCommand.execute((Player) sender, true);
                                } else if (isAdmin) {
                                    // The typed name is turned into a UUID with getOfflinePlayer,
                                    // so the target does not need to be online.
                                    JournalGetCommand.execute((Player) sender, Bukkit.getOfflinePlayer(args[1]).getUniqueId(), true);
                                } else sender.sendMessage(PERMISSIONS);
                                break;
                            case "view":
                                if (!isPlayer) {
                                    sendHelp(sender, isPlayer);
                                    break;
                                }

                                if (referencingSelf) {
                                    JournalGetCommand.execute((Player) sender, false);
                                } else if (isAdmin) {
                                    JournalGetCommand.execute((Player) sender, Bukkit.getOfflinePlayer(args[1]).getUniqueId(), false);
                                } else sender.sendMessage(PERMISSIONS);
                                break;
                            case "list":
                                // Both one and two arguments reach the same listing; args[1] is
                                // ignored and only the output form depends on the sender.
                                JournalListCommand.ListType listType = isPlayer ? JournalListCommand.ListType.INVENTORY : JournalListCommand.ListType.STRING;
                                JournalListCommand.execute(sender, listType);
                                break;

                            case "public":
                                // A console admin changes the named player's journal directly,
                                // without a player to report back to
                                if (!isPlayer && isAdmin) {
                                    JournalPrivacyCommand.execute(Bukkit.getOfflinePlayer(args[1]).getUniqueId(), true);
                                } else if (referencingSelf) {
                                    JournalPrivacyCommand.execute((Player) sender, true);
                                } else if (isAdmin) {
                                    JournalPrivacyCommand.execute((Player) sender, Bukkit.getOfflinePlayer(args[1]).getUniqueId(), true);
                                } else sender.sendMessage(PERMISSIONS);
                                break;
                            case "private":
                                // This mirrors the public case with the flag set to false.
                                if (!isPlayer && isAdmin) {
                                    JournalPrivacyCommand.execute(Bukkit.getOfflinePlayer(args[1]).getUniqueId(), false);
                                } else if (referencingSelf) {
                                    JournalPrivacyCommand.execute((Player) sender, false);
                                } else if (isAdmin) {
                                    JournalPrivacyCommand.execute((Player) sender, Bukkit.getOfflinePlayer(args[1]).getUniqueId(), false);
                                } else sender.sendMessage(PERMISSIONS);

                                break;

                            case "remove":
                                // Remove sends its confirmation prompt to a Player, so the console
                                // gets help.
                                if (!isPlayer) {
                                    sendHelp(sender, isPlayer);
                                    break;
                                }

                                if (referencingSelf) {
                                    // The first remove only queues the target; a second remove
                                    // within 600 ticks clears the journal.
                                    JournalRemoveCommand.execute((Player) sender);
                                } else if (isAdmin) {
                                    JournalRemoveCommand.execute((Player) sender, Bukkit.getOfflinePlayer(args[1]).getUniqueId());
                                } else sender.sendMessage(PERMISSIONS);
                                break;

                            default:
                                sendHelp(sender, isPlayer);
                        }
                        break;
                    default:
                        sendHelp(sender, isPlayer);
                }
            } catch (IllegalArgumentException e) {
                sender.sendMessage(e.getMessage());
            }
        } else {
            sender.sendMessage(PERMISSIONS);
        }

        // The save runs after every command, including refused ones and help replies.
        JournalManager.saveJournals();
        return true;
    }

    /**
     * Chooses the help text by the kind of sender, so console users never see subcommands they
     * cannot run.
     */
    private void sendHelp(CommandSender sender, boolean isPlayer) {
        if (isPlayer) {
            sender.sendMessage(PLAYER_HELP);
        } else {
            sender.sendMessage(CONSOLE_HELP);
        }
    }
}

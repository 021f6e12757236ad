/*
 * Static helpers for a four-player trick-taking card game built on libGDX scene2d: loading
 * textures and images, sorting a hand by suit, deciding which played card wins a trick, animating
 * and scoring that trick, and choosing a computer player's card. Shared state lives in static
 * fields here and on GameScreen. That state is the current trick's playGroup, which is null while
 * a new trick waits for its lead, plus the highest color and value recorded on it, and
 * externalList. externalList collects each card swept off the table, so getCard can tell whether a
 * card is the highest one left in its suit. playingCardsLogic expects each player's play list to
 * hold the card played this trick. It picks the winner through getPlayer, then sets playGroup back
 * to null so the next getCard call leads.
 */
package com.brabelor.callbreak.cardgame.taas.callbreakoffline;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.screen.GameScreen;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.screen.ResultScreen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class Methods {
    /**
     * Reset to zero at the start of each playingCardsLogic call.
     */
    static float ponts;
    /**
     * Cards swept off the table after each trick accumulate here in no particular order. getCard
     * counts entries of the same color and higher value to judge whether a card in hand is the
     * highest one still unplayed in its suit. This class only ever adds to it.
     */
    public static ArrayList<Card> externalList=new ArrayList<>();
    /**
     * The scale is applied around the image center set just before. Each call loads a new Texture
     * from url.
     */
    public static Image getImage(Stage stage,String url,float x,float y,float width,float height,float scaleX,float scaleY,boolean visible,Touchable touchable){
        Image image=new Image(getTexture(url));
        image.setPosition(x,y);
        image.setSize(width,height);
        image.setTouchable(touchable);
        image.setOrigin(image.getWidth()/2,image.getHeight()/2);
        image.setScale(scaleX,scaleY);
        image.setAlign(Align.top);
        image.setVisible(visible);
        stage.addActor(image);
        return image;
    }

    /**
     * Same setup as the Stage overload, but the image goes into a Group, so its position is
     * relative to that group, and it is named so it can be found among the group's children.
     */
    public static Image getImage(Group group,String name,String url,float x,float y,float width,float height,float scaleX,float scaleY,boolean visible,Touchable touchable){
        Image image=new Image(getTexture(url));
        image.setPosition(x,y);
        image.setSize(width,height);
        image.setTouchable(touchable);
        image.setOrigin(image.getWidth()/2,image.getHeight()/2);
        image.setScale(scaleX,scaleY);
        image.setAlign(Align.top);
        image.setName(name);

        image.setVisible(visible);
        group.addActor(image);
        return image;
    }

    /**
     * Linear filtering for both minification and magnification smooths the texture when it is
     * drawn at a size other than the file's pixel size. Each call creates a separate Texture
     * object, even for a url loaded before.
     */
    public static Texture getTexture(String url){
        Texture texture=new Texture(url);
        texture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        return texture;
    }

    /**
     * Rebuilds the given list in place as spades, hearts, clovers, then diamonds, each block in
     * the reverse of Card's natural ordering, and returns that same list object. A card whose
     * color matches none of these four names is not put back.
     */
    public static ArrayList<Card> getSortedCards(final Player player, ArrayList<Card> cards) {
        ArrayList<Card> remaining = new ArrayList();
        System.out.println(cards);

        int i;
        // The copy is needed because cards is cleared next and then refilled from remaining by
        // moveSuitCards.
        for(i = 0; i < cards.size(); ++i) {
            remaining.add(cards.get(i));
        }

        cards.clear();
        moveSuitCards(remaining, cards, "spade");
        moveSuitCards(remaining, cards, "heart");
        moveSuitCards(remaining, cards, "clover");
        moveSuitCards(remaining, cards, "diamond");
        return cards;
    }

    /**
     * Appends each card in source whose color equals the given name to target, greatest first by
     * Card's comparison, and removes it from source. Matches are gathered into colorCards before
     * any removal, so source is not modified while the for-each loop walks it, which would throw
     * ConcurrentModificationException.
     */
    public static void moveSuitCards(ArrayList<Card> source, ArrayList<Card> target, String color) {
        ArrayList<Card> colorCards = new ArrayList();
        for (Card card : source) {
            if (card.color.equals(color)) {
                colorCards.add(card);

            }
        }

        Collections.sort(colorCards, Collections.reverseOrder());

        for (Card card:colorCards){
            target.add(card);
            // remove(Object) drops the first element that Card's equals matches, so each moved
            // card leaves source exactly once.
            source.remove(card);
        }
    }

    /**
     * Each card's value, color and texture path go to a new Card constructor that also receives
     * newCardList. list is then cleared and refilled with whatever newCardList holds, so the
     * result depends on what the Card constructor puts into that list.
     */
    public static void drawCards(ArrayList<Card> list) {
       ArrayList<Card> newCardList = new ArrayList<Card>();
        for(Card arr : list){
            new Card(arr.value,arr.color,arr.texturePath,newCardList);
        }
        list.clear();
        for(Card card : newCardList){
            list.add(card);
        }
    }

    /**
     * Settles a finished trick. It picks the winner, slides the cards to it, clears the table,
     * scores the winner and opens the result screen once player1's hand is empty. Everything after
     * choosing the winner runs later through scene2d actions, over the following frames rather
     * than before this method returns.
     */
    public static void playingCardsLogic(final Player player1, final Player player2, final Player player3, final Player player4) {
        ponts=0;
        // Folds getPlayer over the seats in order. Each call returns the player whose first play
        // card wins, or null on a tie. A null passed as the first argument is replaced by the
        // second player at the start of the next call.
        Player mainPlayer = getPlayer(getPlayer(getPlayer(player1, player2), player3), player4);
        // When the fold ends in null, player1 takes the trick.
        if (mainPlayer == null) {
            mainPlayer = player1;
        } else if (mainPlayer == null) {
            mainPlayer = player2;
        } else if (mainPlayer == null) {
            mainPlayer = player3;
        } else if(mainPlayer == null){
            mainPlayer = player4;
        }

        // Copied into a final local because the anonymous Runnables below capture it.
        final Player finalMainPlayer = mainPlayer;
        // The half-second delay keeps the four played cards in view before they move. The action
        // is attached to the winner, so it runs only as that actor is acted on by its stage.
        mainPlayer.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
            public void run() {
                if(Constants.SOUND_ON)
                    CallBreak.hand.play();
                // Each card in every play group slides to the winner's position over 0.3 seconds,
                // is then hidden and added to externalList, and so counts as played for later
                // getCard calls. The same pattern repeats for players two to four.
                for(int i = 0; i < player1.playerPlayeGroup.getChildren().size; ++i) {
                    final Card c = (Card)player1.playerPlayeGroup.getChildren().get(i);
                    c.addAction(Actions.sequence(Actions.moveTo(finalMainPlayer.getX(), finalMainPlayer.getY(), 0.3f), Actions.run(new Runnable() {
                        public void run() {
                            c.setVisible(false);
                            externalList.add(c);
                        }
                    })));
                }
                for(int i = 0; i < player2.playerPlayeGroup.getChildren().size; ++i) {
                    final Card d = (Card)player2.playerPlayeGroup.getChildren().get(i);
                    d.addAction(Actions.sequence(Actions.moveTo(finalMainPlayer.getX(), finalMainPlayer.getY(), 0.3f), Actions.run(new Runnable() {
                        public void run() {
                            d.setVisible(false);
                            externalList.add(d);
                        }
                    })));
                }
                for(int i = 0; i < player3.playerPlayeGroup.getChildren().size; ++i) {
                    final Card e = (Card)player3.playerPlayeGroup.getChildren().get(i);
                    e.addAction(Actions.sequence(Actions.moveTo(finalMainPlayer.getX(), finalMainPlayer.getY(), 0.3f), Actions.run(new Runnable() {
                        public void run() {
                            e.setVisible(false);
                            externalList.add(e);
                        }
                    })));
                }
                for(int i = 0; i < player4.playerPlayeGroup.getChildren().size; ++i) {
                    final Card f = (Card)player4.playerPlayeGroup.getChildren().get(i);
                    f.addAction(Actions.sequence(Actions.moveTo(finalMainPlayer.getX(), finalMainPlayer.getY(), 0.3f), Actions.run(new Runnable() {
                        public void run() {
                            f.setVisible(false);
                            externalList.add(f);
                        }
                    })));
                }
                // The 0.6-second delay is longer than the 0.3-second moves, so the card animations
                // and their externalList additions finish before the groups and play lists are
                // cleared.
                player1.playerPlayeGroup.addAction(Actions.sequence(Actions.delay(0.6f), Actions.run(new Runnable() {
                    public void run() {
                        player1.playerPlayeGroup.clear();
                        player2.playerPlayeGroup.clear();
                        player3.playerPlayeGroup.clear();
                        player4.playerPlayeGroup.clear();
                        player1.playerPlayList.clear();
                        player2.playerPlayList.clear();
                        player3.playerPlayList.clear();
                        player4.playerPlayList.clear();
                        GameScreen.gameScreen.getDelay();
                        GameScreen.gameScreen.count=0;
                        // While the winner's tricks so far are below its bid, a trick is worth 10;
                        // past the bid it is worth 0.1. ongoingPoints is checked before it is
                        // incremented, so with a bid of 3, four tricks give 10 + 10 + 10 + 0.1 =
                        // 30.1.
                        if(finalMainPlayer.ongoingPoints<finalMainPlayer.currentBidding){
                            finalMainPlayer.points+=10f;
                        }else{
                            finalMainPlayer.points+=.1f;
                        }
                        finalMainPlayer.ongoingPoints++;
                        // The bid label shows the winner's trick count after this trick.
                        finalMainPlayer.bid.setText(finalMainPlayer.ongoingPoints);


                        // A null playGroup tells the next getCard call that it must lead a new
                        // trick.
                        GameScreen.gameScreen.playGroup=null;
                        // An empty player1 hand marks the last trick of the deal; the result
                        // screen is given the game screen's two stages.
                        if(player1.playerCardList.size() == 0 ){
                            ((Game) Gdx.app.getApplicationListener()).setScreen(new ResultScreen(GameScreen.gameScreen.gameStage,GameScreen.gameScreen.bgStage));
                        }

                    }
                })));

            }
        })));
    }

    /**
     * Compares the first card in each player's play list and returns the player whose card wins,
     * or null for a tie. A player with a null or empty play list is replaced by the other one. In
     * that case one card is compared with itself, and equal color and value give null.
     */
    public static Player getPlayer(Player pichlaPlayer, Player player) {
        if (pichlaPlayer == null || pichlaPlayer.playerPlayList == null || pichlaPlayer.playerPlayList.size() == 0) {
            pichlaPlayer = player;
        }

        if (player == null || player.playerPlayList == null || player.playerPlayList.size() == 0) {
            player = pichlaPlayer;
        }

        Card a = null;
        Card b = null;

        try {
            a = pichlaPlayer.playerPlayList.get(0);
            b = player.playerPlayList.get(0);
        } catch (Exception e) {

            if (pichlaPlayer == null) {
                pichlaPlayer = player;
            } else if (player == null) {
                player = pichlaPlayer;
            }

            b = null;
        }

        if (pichlaPlayer == null) {
            pichlaPlayer = player;
        } else if (player == null) {
            player = pichlaPlayer;
        }

        // Same suit: the higher value wins and equal values give null. For example, 10 against 12
        // makes player the winner, while 12 against 10 keeps pichlaPlayer.
        if (a.color.equals(b.color)) {
            if(a.value<= b.value){

                if(a.value >= b.value){
                    pichlaPlayer = null;
                }else
                    pichlaPlayer=player;

            }
        } else if (!a.trump.equals("trump")) {
            // Reached when the suits differ and the first card is not a trump. When the suits
            // differ and the first card is a trump, none of these branches runs and pichlaPlayer
            // keeps the trick. Here a trump second card wins outright.
            if (b.trump.equals("trump")) {
                pichlaPlayer = player;
            } else if (GameScreen.gameScreen.playGroup.highestColor.equals(a.color) && GameScreen.gameScreen.playGroup.highestValue == a.value) {
                // the first card already holds the highest value of the round
            } else if (GameScreen.gameScreen.playGroup.highestColor.equals(b.color) && GameScreen.gameScreen.playGroup.highestValue == b.value) {
                // The second card is the round's recorded highest card, from playGroup's
                // highestColor and highestValue, so it wins.
                pichlaPlayer = player;
            } else if (a.color.equals(pichlaPlayer.currentValueOfPlayingCardGroups) && !b.color.equals(player.currentValueOfPlayingCardGroups)) {
                // only the first card matches its player's suit
            } else if (!a.color.equals(pichlaPlayer.currentValueOfPlayingCardGroups) && b.color.equals(player.currentValueOfPlayingCardGroups)) {
                // Only the second card matches its player's currentValueOfPlayingCardGroups, so it
                // wins; when both match, the next branch gives null.
                pichlaPlayer = player;
            } else if (a.color.equals(pichlaPlayer.currentValueOfPlayingCardGroups) || b.color.equals(player.currentValueOfPlayingCardGroups)) {
                pichlaPlayer = null;
            } else if (a.value < b.value) {
                // Neither card matches its player's currentValueOfPlayingCardGroups, so the plain
                // higher value wins.
                pichlaPlayer = player;
            } else if (a.value == b.value) {
                // Equal values fall back to cardOrder, the higher one winning. For example, 9
                // against 9 with cardOrder 2 against 3 hands the trick to player, and equal
                // cardOrder gives null.
                if (a.cardOrder < b.cardOrder) {
                    pichlaPlayer = player;
                } else if (a.cardOrder == b.cardOrder) {
                    pichlaPlayer = null;
                }
            }
        }

        // Each call overwrites this static, so after the fold in playingCardsLogic it holds the
        // last comparison's result.
        GameScreen.pichlaPlayer = pichlaPlayer;
        return pichlaPlayer;
    }

    /**
     * Chooses the card a computer player puts down. It splits the hand into suit lists, then
     * either leads when playGroup is null or follows the current playGroup. When the chosen card
     * takes the lead, it updates playGroup's highestColor and highestValue. The card is returned
     * but not removed from the hand, while the hand list itself is sorted in place and may be
     * shuffled.
     */
    public static Card getCard(Player player) {
        ArrayList<Card> playerCards = player.playerCardList;
        ArrayList<Card> spades = new ArrayList();
        ArrayList<Card> hearts = new ArrayList();
        ArrayList<Card> clovers = new ArrayList();
        ArrayList<Card> diamonds = new ArrayList();
        Iterator<Card> cardIterator = playerCards.iterator();

        while(cardIterator.hasNext()) {
            Card handCard = cardIterator.next();
            // A card whose color is none of the four names goes into no suit list but stays in
            // playerCards.
            switch(handCard.color) {
                case "spade":
                    spades.add(handCard);
                    break;
                case "heart":
                    hearts.add(handCard);
                    break;
                case "clover":
                    clovers.add(handCard);
                    break;
                case "diamond":
                    diamonds.add(handCard);
                    break;
            }

        }

        // This reorders the player's own hand list. The later loops over playerCardList depend on
        // this descending order.
        Collections.sort(playerCards, Collections.reverseOrder());
        // Each suit list is now descending, so get(size - 1) is its lowest card and iteration
        // visits high cards first.
        Collections.sort(spades, Collections.reverseOrder());
        Collections.sort(hearts, Collections.reverseOrder());
        Collections.sort(clovers, Collections.reverseOrder());
        Collections.sort(diamonds, Collections.reverseOrder());
        // suits holds references to the four suit lists, so shuffling suits changes only which
        // suit comes first, not the cards inside them.
        ArrayList<ArrayList<Card>> suits = new ArrayList();
        suits.add(spades);
        suits.add(hearts);
        suits.add(diamonds);
        suits.add(clovers);
        Card card = null;
        if (GameScreen.gameScreen.playGroup == null) {
            int higherPlayed;
            Iterator<Card> suitIterator;
            Card candidate;
            // getShortestSuit keeps the earlier list when sizes are equal, so shuffling makes the
            // choice among equally short suits random.
            Collections.shuffle(suits);
            ArrayList<Card> suit = suits.get(0);
            if (suit.size() > 0) {
                suitIterator = suit.iterator();
                do {
                    if (!suitIterator.hasNext()) {
                        break;
                    }
                    candidate = suitIterator.next();
                    higherPlayed = 0;
                    for (Card played : externalList) {
                        if (candidate.value < played.value && candidate.color.equals(played.color)) {
                            ++higherPlayed;
                        }
                    }
                } while(candidate.value + higherPlayed != 14);
            }

            suit = suits.get(1);
            if (suit.size() > 0) {
                suitIterator = suit.iterator();
                do {
                    if (!suitIterator.hasNext()) {
                        break;
                    }
                    candidate = suitIterator.next();
                    higherPlayed = 0;
                    for (Card played : externalList) {
                        if (candidate.value < played.value && candidate.color.equals(played.color)) {
                            ++higherPlayed;
                        }
                    }
                } while(candidate.value + higherPlayed != 14);
            }

            suit = suits.get(2);
            if (suit.size() > 0) {
                suitIterator = suit.iterator();
                do {
                    if (!suitIterator.hasNext()) {
                        break;
                    }
                    candidate = suitIterator.next();
                    higherPlayed = 0;
                    for (Card played : externalList) {
                        if (candidate.value < played.value && candidate.color.equals(played.color)) {
                            ++higherPlayed;
                        }
                    }
                } while(candidate.value + higherPlayed != 14);
            }

            suit = suits.get(3);
            if (suit.size() > 0) {
                suitIterator = suit.iterator();
                do {
                    if (!suitIterator.hasNext()) {
                        break;
                    }
                    candidate = suitIterator.next();
                    higherPlayed = 0;
                    for (Card played : externalList) {
                        if (candidate.value < played.value && candidate.color.equals(played.color)) {
                            ++higherPlayed;
                        }
                    }
                } while(candidate.value + higherPlayed != 14);
            }

            // lead from the shortest non-empty suit
            ArrayList<Card> fewest = getShortestSuit(suits.get(0), suits.get(1), suits.get(2), suits.get(3));
            // For example, shuffled suit sizes 5, 2, 2 and 4 return the first list of size 2. Its
            // last entry, the lowest card, is led.
            if (fewest.size() > 0) {
                card = fewest.get(fewest.size() - 1);
            } else if ((fewest = getShorterSuit(fewest, suits.get(2))).size() > 0) {
                card = fewest.get(fewest.size() - 1);
            } else {
                fewest = getShorterSuit(fewest, suits.get(3));
                if (fewest.size() > 0) {
                    card = fewest.get(fewest.size() - 1);
                } else {
                    card = null;
                }
            }

            // A trump lead is swapped for a low non-trump. After the ascending sorts index 0 is
            // each suit's lowest card, and suits are tried as hearts, spades, clovers, diamonds.
            // If each non-empty suit's lowest card is a trump, the trump lead stays.
            if (card != null && card.trump.equals("trump")) {
                Collections.sort(hearts);
                Collections.sort(diamonds);
                Collections.sort(clovers);
                Collections.sort(spades);
                if (hearts.size() > 0 && !hearts.get(0).trump.equals("trump")) {
                    card = hearts.get(0);
                } else if (spades.size() > 0 && !spades.get(0).trump.equals("trump")) {
                    card = spades.get(0);
                } else if (clovers.size() > 0 && !clovers.get(0).trump.equals("trump")) {
                    card = clovers.get(0);
                } else if (diamonds.size() > 0 && !diamonds.get(0).trump.equals("trump")) {
                    card = diamonds.get(0);
                }
            }

            // The new playGroup records the led value and color that the following players' calls
            // compare against.
            GameScreen.gameScreen.playGroup = new playGroup(card.value,card.color);

            GameScreen.gameScreen.playerGroup.addActor(GameScreen.gameScreen.playGroup);
        } else {
            if (GameScreen.gameScreen.playGroup != null) {
                // The led color is still the highest color, so the trick is decided within the led
                // suit.
                if (GameScreen.gameScreen.playGroup.color.equals(GameScreen.gameScreen.playGroup.highestColor)) {
                    ArrayList<Card> suitCards = getColuredCard(spades, hearts, clovers, diamonds, GameScreen.gameScreen.playGroup.color);
                    System.out.println("11");
                    if (suitCards.size() > 0) {
                        Iterator<Card> suitIterator = suitCards.iterator();
                        card = null;
                        while (suitIterator.hasNext()) {
                            Card candidate = suitIterator.next();
                            // The loop ends with the last card in descending order that beats
                            // highestValue, which is the lowest winning card. For example, hearts
                            // 14, 11 and 9 against a highest of 10 give 11.
                            if (candidate.value > GameScreen.gameScreen.playGroup.highestValue) {
                                card = candidate;
                            }
                        }
                        // Counts played cards of the same suit above card. When value plus that
                        // count equals 14, no unplayed card of the suit can beat it. For example,
                        // a 13 with one higher card already in externalList gives 13 + 1 = 14.
                        int higherPlayed = 0;
                        if (card != null) {
                            Iterator<Card> playedIterator = externalList.iterator();

                            while (playedIterator.hasNext()) {
                                Card played = playedIterator.next();
                                if (played.value > card.value && played.color.equals(card.color)) {
                                    ++higherPlayed;
                                }
                            }
                        }

                        if (card != null && card.value + higherPlayed == 14) {
                            Collections.sort(suitCards);
                            Iterator<Card> sortedIterator;
                            Card lowest;
                            // With three children in playGroup, the suit's lowest card replaces
                            // card if it still beats highestValue. With two children it must also
                            // be at least 11. Otherwise card stays.
                            if (GameScreen.gameScreen.playGroup.getChildren().size == 3) {
                                sortedIterator = suitCards.iterator();

                                if (sortedIterator.hasNext()) {
                                    lowest = sortedIterator.next();

                                    if (!(lowest.value <= GameScreen.gameScreen.playGroup.highestValue)) {
                                        card = lowest;
                                    }
                                }
                            } else if (GameScreen.gameScreen.playGroup.getChildren().size == 2) {
                                sortedIterator = suitCards.iterator();

                                if (sortedIterator.hasNext()) {
                                    lowest = sortedIterator.next();
                                    if (lowest.value > GameScreen.gameScreen.playGroup.highestValue) {
                                        if (lowest.value >= 11) {
                                            card = lowest;
                                        }
                                    }
                                }
                            }

                            // The chosen card now holds the lead of the trick.
                            GameScreen.gameScreen.playGroup.highestColor = card.color;
                            GameScreen.gameScreen.playGroup.highestValue = card.value;
                        } else if (card != null && higherPlayed + card.value != 14) {
                            // card could still be beaten by an unplayed card, so the first, and
                            // thus highest, card of the suit above highestValue is played instead.
                            // For example, hearts 13 and 11 against a highest of 10, with no
                            // higher heart played, first pick 11; since 11 + 0 is not 14, 13 is
                            // played.
                            Iterator<Card> higherIterator = getColuredCard(spades, hearts, clovers, diamonds, GameScreen.gameScreen.playGroup.color).iterator();
                            card = null;
                            while (higherIterator.hasNext()) {
                                Card higher = higherIterator.next();

                                if (higher.value > GameScreen.gameScreen.playGroup.highestValue) {
                                    card = higher;
                                    GameScreen.gameScreen.playGroup.highestColor = higher.color;
                                    GameScreen.gameScreen.playGroup.highestValue = higher.value;
                                    break;
                                }
                            }
                        } else if (card == null) {
                            // No card of the led suit beats the highest, so after the ascending
                            // sort the lowest one is played.
                            Collections.sort(suitCards);
                            card = suitCards.get(0);
                        }
                    } else if (suitCards.size() == 0) {
                        ArrayList<Card> trumpCards = null;
                        // Constants.TRUMP_SELECTION values 1 to 4 select the spade, heart, clover
                        // and diamond lists.
                        if (Constants.TRUMP_SELECTION == 1) {
                            trumpCards = spades;
                        } else if (Constants.TRUMP_SELECTION == 2) {
                            trumpCards = hearts;
                        } else if (Constants.TRUMP_SELECTION == 3) {
                            trumpCards = clovers;
                        } else if (Constants.TRUMP_SELECTION == 4) {
                            trumpCards = diamonds;
                        }

                        if (trumpCards.size() > 0) {
                            // Shuffling and then taking the last entry plays a random trump card,
                            // which becomes the trick's highest.
                            Collections.shuffle(trumpCards);
                            card = trumpCards.get(trumpCards.size() - 1);

                            GameScreen.gameScreen.playGroup.highestColor = card.color;
                            GameScreen.gameScreen.playGroup.highestValue = card.value;
                        } else {
                            // Holding neither the led suit nor a trump, the player discards the
                            // lowest card of the shortest non-empty suit.
                            ArrayList<Card> fewest = getShortestSuit(spades, hearts, clovers, diamonds);
                            Collections.sort(fewest);
                            if (fewest.size() > 0) {
                                card = fewest.get(0);
                            }
                        }
                    }
                } else {
                    // Another color holds the lead, so following suit cannot win and the lowest
                    // card of the led suit is played.
                    ArrayList<Card> suitCards = getColuredCard(spades, hearts, clovers, diamonds, GameScreen.gameScreen.playGroup.color);
                    if (suitCards.size() > 0) {
                        card = suitCards.get(suitCards.size() - 1);
                    } else {
                        // no card of the led suit: try to beat the current highest card
                        for (Card handCard : player.playerCardList) {
                            // playerCardList is descending from the earlier sort, so the first
                            // match is the highest card of highestColor above highestValue.
                            if (handCard.value > GameScreen.gameScreen.playGroup.highestValue && handCard.color.equals(GameScreen.gameScreen.playGroup.highestColor)) {
                                card = handCard;
                                GameScreen.gameScreen.playGroup.highestColor = handCard.color;
                                GameScreen.gameScreen.playGroup.highestValue = handCard.value;
                                break;
                            }
                        }
                    }
                }
            }

            // Fallback when no rule picked a card: after the ascending sorts, index 0 gives the
            // lowest non-trump of hearts, spades, clovers, then diamonds.
            if (card == null) {
                Collections.sort(hearts);
                Collections.sort(diamonds);
                Collections.sort(clovers);
                Collections.sort(spades);
                if (hearts.size() > 0 && !hearts.get(0).trump.equals("trump")) {
                    card = hearts.get(0);
                } else if (spades.size() > 0 && !spades.get(0).trump.equals("trump")) {
                    card = spades.get(0);
                } else if (clovers.size() > 0 && !clovers.get(0).trump.equals("trump")) {
                    card = clovers.get(0);
                } else if (diamonds.size() > 0 && !diamonds.get(0).trump.equals("trump")) {
                    card = diamonds.get(0);
                }


            }

            if (card == null) {
                // With no break, the loop keeps the last non-trump in the hand, which in
                // descending hand order is the lowest one.
                for (Card handCard : player.playerCardList) {
                    if (!handCard.trump.equals("trump")) {
                        card = handCard;
                    }
                }
            }

            if (card == null) {
                // Last resort: a random card from the shuffled hand, which also reorders the
                // player's hand list.
                Collections.shuffle(player.playerCardList);
                if (player.playerCardList.size() > 0) {
                    card = player.playerCardList.get(0);
                }
            }
        }
        System.out.println(card.value+"                                                                               jjjjjj");
        return card;
    }

    /**
     * Maps a color name to its suit list; any name other than spade, heart or clover yields the
     * diamonds list. The list itself is returned, so sorting the result also sorts that suit list
     * for the caller.
     */
    static ArrayList<Card> getColuredCard(ArrayList<Card> spades, ArrayList<Card> hearts, ArrayList<Card> clovers, ArrayList<Card> diamonds, String color) {
        return color.equals("spade") ? spades : (color.equals("heart") ? hearts : (color.equals("clover") ? clovers : diamonds));
    }

    /**
     * Folds getShorterSuit left to right. This gives the shortest non-empty list, the earliest one
     * on ties, or an empty list only when all four are empty.
     */
    static ArrayList<Card> getShortestSuit(ArrayList<Card> first, ArrayList<Card> second, ArrayList<Card> third, ArrayList<Card> fourth) {
        first = getShorterSuit(first, second);
        first = getShorterSuit(first, third);
        first = getShorterSuit(first, fourth);
        return first;
    }

    // returns the smaller of the two lists, preferring a non-empty one
    static ArrayList<Card> getShorterSuit(ArrayList<Card> first, ArrayList<Card> second) {
        // Worked cases by size: (2, 3) gives first, (3, 2) gives second, (3, 3) gives first, (0,
        // 3) gives second, (3, 0) gives first and (0, 0) gives second.
        return first.size() < second.size() && first.size() != 0 ? first : (second.size() < first.size() && second.size() != 0 ? second : (first.size() == 0 ? second : first));
    }
}

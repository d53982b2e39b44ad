// Stand-in for the ad SDK's per-activity small-card state (not in the source).
package com.vivo.mobilead.smallcard;

public class CardState {
    private int state;
    private SmallCardLoader card;
    private SmallCardView cardView;
    private int tickCount;
    private int showDelay;
    private int playDuration;
    private boolean shown;
    private boolean closed;

    public CardState(int state, SmallCardLoader card) {
        this.state = state;
        this.card = card;
    }

    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public SmallCardLoader getCard() { return card; }
    public void setCard(SmallCardLoader card) { this.card = card; }
    public SmallCardView getCardView() { return cardView; }
    public void setCardView(SmallCardView cardView) { this.cardView = cardView; }
    public int getTickCount() { return tickCount; }
    public void setTickCount(int tickCount) { this.tickCount = tickCount; }
    public int getShowDelay() { return showDelay; }
    public void setShowDelay(int showDelay) { this.showDelay = showDelay; }
    public int getPlayDuration() { return playDuration; }
    public void setPlayDuration(int playDuration) { this.playDuration = playDuration; }
    public boolean isShown() { return shown; }
    public void setShown(boolean shown) { this.shown = shown; }
    public boolean isClosed() { return closed; }
    public void setClosed(boolean closed) { this.closed = closed; }

    public void release() {
        if (card != null) {
            card.destroy();
        }
        card = null;
        cardView = null;
    }
}

package ch.dorlevan.nxdroid.wall;

import ch.dorlevan.nxdroid.wall.logic.CardEvent;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.CardEntity;

import java.util.List;

/**
 * The wall of cards: events go in, the visible cards come out, newest first.
 */
public interface IWall {

    void publishEvent(CardEvent event);

    List<CardEntity> getVisibleCards();
}

// Stand-in for DKPlayer's AndroidMediaPlayer (the system player): the plain stand-in player.
package xyz.doikki.videoplayer.player

class AndroidMediaPlayer : AbstractPlayer()

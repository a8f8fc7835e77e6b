/*
 * Functions the player (StaffPlayerView) calls on a staff page. The page holds one <svg class="page">
 * per page, note heads as .note with data-bar / data-note and bar numbers as .bar with data-bar.
 * Taps go back to the app as a page load of "epiano://staff?click?bar=B&note=N" while the staff is
 * clickable (paused); while it is not (playing), taps on a bar number set the loop start (loopa=B),
 * then its end (loopb=B), then cancel it (loopc). The app cancels its loop whenever clickability
 * changes, so the count starts again there.
 */
var clickable = true;
var loopStep = 0;
var pages = document.getElementsByClassName('page');

function send(order) {
    window.location.href = 'epiano://staff?' + order;
}

/* Page backgrounds in side-by-side mode, taking turns between the two colours. */
function setPageColor(pageSize, color1, color2) {
    for (var i = 0; i < pages.length; i++) pages[i].style.background = i % 2 == 0 ? color1 : color2;
}

function setBodyColor(color) {
    document.body.style.background = color;
}

/* Side-by-side pages of width x height. */
function setSvgPageSize(width, height, horizontal) {
    document.body.style.margin = '0';
    document.body.style.whiteSpace = horizontal ? 'nowrap' : 'normal';
    document.body.style.overflow = 'hidden';
    for (var i = 0; i < pages.length; i++) {
        pages[i].style.width = width + 'px';
        pages[i].style.height = height + 'px';
        pages[i].style.display = 'inline-block';
    }
}

/* One page under the other, as wide as the view. */
function setOnePage(width) {
    document.body.style.margin = '0';
    for (var i = 0; i < pages.length; i++) {
        pages[i].style.width = width + 'px';
        pages[i].style.height = 'auto';
        pages[i].style.display = 'block';
    }
}

function findNote(bar, position) {
    var notes = document.getElementsByClassName('note');
    for (var i = 0; i < notes.length; i++) {
        if (notes[i].getAttribute('data-bar') == bar && notes[i].getAttribute('data-note') == position) return notes[i];
    }
    return null;
}

/* Marks the note being played (bar 0: none) and, with needScroll or when it is out of sight, brings it into view. */
function showProgressMm(bar, position, needScroll) {
    var marked = document.getElementsByClassName('note');
    for (var i = 0; i < marked.length; i++) marked[i].setAttribute('fill', 'black');
    var note = findNote(bar, position);
    if (!note) return;
    note.setAttribute('fill', '#E53935');
    var box = note.getBoundingClientRect();
    if (needScroll || box.top < 0 || box.bottom > window.innerHeight || box.left < 0 || box.right > window.innerWidth) {
        note.scrollIntoView();
    }
}

/* The same with a line through the note, for side-by-side pages. */
function showProgressLineMm(bar, position, needScroll) {
    showProgressMm(bar, position, needScroll);
    var old = document.getElementById('progress-line');
    if (old) old.parentNode.removeChild(old);
    var note = findNote(bar, position);
    if (!note) return;
    var line = document.createElementNS('http://www.w3.org/2000/svg', 'line');
    line.setAttribute('id', 'progress-line');
    line.setAttribute('x1', note.getAttribute('cx'));
    line.setAttribute('x2', note.getAttribute('cx'));
    line.setAttribute('y1', '60');
    line.setAttribute('y2', '260');
    line.setAttribute('stroke', '#E53935');
    note.parentNode.appendChild(line);
}

function setClickable(value) {
    clickable = value;
    loopStep = 0;
}

/* Scrolls one page forward (1) or back (-1). */
function turnPage(direction) {
    if (pages.length == 0) return;
    var box = pages[0].getBoundingClientRect();
    window.scrollBy(direction * box.width, direction * (document.body.style.whiteSpace == 'nowrap' ? 0 : box.height));
}

/* Shows text over the note (none: hides it). */
function showCountDown(bar, position, text) {
    var old = document.getElementById('count-down');
    if (old) old.parentNode.removeChild(old);
    var note = findNote(bar, position);
    if (!note || text === null || text === undefined) return;
    var label = document.createElementNS('http://www.w3.org/2000/svg', 'text');
    label.setAttribute('id', 'count-down');
    label.setAttribute('x', note.getAttribute('cx'));
    label.setAttribute('y', note.getAttribute('cy') - 12);
    label.textContent = text;
    note.parentNode.appendChild(label);
}

document.addEventListener('click', function (e) {
    var target = e.target;
    if (clickable && target.getAttribute('class') == 'note') {
        send('click?bar=' + target.getAttribute('data-bar') + '&note=' + target.getAttribute('data-note'));
    } else if (!clickable && target.getAttribute('class') == 'bar') {
        var bar = target.getAttribute('data-bar');
        send(loopStep == 0 ? 'loopa=' + bar : loopStep == 1 ? 'loopb=' + bar : 'loopc');
        loopStep = (loopStep + 1) % 3;
    }
});
